/*
 * Fills each friend-request row from a NewFriendDb record: the avatar, name and message, then
 * either the result text or the action buttons. It then wires the row's tap and long-press
 * listeners and the add button's listener.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

class NewFriendAdapter extends BaseListAdapter<NewFriendDb> {
  final NewFriendActivity activity;

  NewFriendAdapter(NewFriendActivity activity, Context context, int layoutId, List<NewFriendDb> data) {
    super(context, layoutId, data);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder helper, NewFriendDb item, int position) {
    // Glide is scoped to the activity, so the image load follows the activity's lifecycle.
    helper.loadAvatar(Glide.with(activity), R.id.iv_avatar, item.getAvatarPath());
    helper.setText(R.id.tv_name, item.getNickName());
    helper.setText(R.id.tv_msg, item.getMsg());
    // Only untreated requests show the ll_btns action buttons; any other result hides them and
    // shows the text from getResultResId.
    if ("nottreat".equals(item.getResult())) {// 未处理
      helper.setVisible(R.id.tv_result, false).setVisible(R.id.ll_btns, true);
    } else {
      helper.setVisible(R.id.tv_result, true).setVisible(R.id.ll_btns, false).setText(R.id.tv_result, item.getResultResId());
    }
    // 点击已添加的item：查看详情
    helper.setOnClickListener(R.id.rl_item, new FriendRequestItemClickListener(this, item));
    // 长按item
    helper.setOnLongClickListener(R.id.rl_item, new NewFriendLongClickListener(this, item));
    // 点击按钮：添加操作
    helper.setOnClickListener(R.id.tv_added, new AddNewFriendClickListener(this, item, position));
  }
}
