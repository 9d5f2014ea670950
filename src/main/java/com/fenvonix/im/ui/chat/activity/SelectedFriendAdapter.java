/*
 * List adapter for the chosen recipients that binds only each item's avatar into iv_avatar.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

class SelectedFriendAdapter extends BaseListAdapter < SendFriendBean > {
    final SendMsgFriendActivity activity;

    SelectedFriendAdapter(SendMsgFriendActivity activity, Context context, int layout, List list ) {
        super(context, layout, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SendFriendBean item, int position) {
        // Only the exact type "chat" gets a person avatar; any other type, including groupchat or
        // null, goes through the group-avatar loader. Glide is tied to the activity, so image
        // loads follow its lifecycle.
        if ("chat".equals(item.getChatType())) {
            AvatarLoader.loadAvatar(Glide.with(activity), item.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_avatar));
        } else {
            AvatarLoader.loadGroupAvatar(Glide.with(activity), item.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_avatar));
        }
    }
}
