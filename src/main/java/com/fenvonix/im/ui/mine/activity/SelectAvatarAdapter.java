/*
 * Binds a list of avatar drawable ids into SelectAvatarActivity's grid. Each cell shows its image
 * and gets an AvatarItemClickListener carrying its position and id.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

class SelectAvatarAdapter extends BaseListAdapter<Integer> {
  final SelectAvatarActivity activity;

  SelectAvatarAdapter(SelectAvatarActivity activity, Context context, int layoutId, List<Integer> datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, final Integer avatarRes, int position) {
    holder.setImageResource(R.id.iv_avatar, avatarRes);

    // A new listener is created on every bind, so a recycled cell always acts on its current
    // position and image.
    holder.setOnClickListener(R.id.iv_avatar, new AvatarItemClickListener(this, position, avatarRes));
  }

}
