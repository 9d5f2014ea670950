/*
 * List adapter that draws one row per GroupChatsDb entry. Each row gets the group avatar, the
 * group name and a click listener that opens that group's chat.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import com.bumptech.glide.Glide;

class GroupChatListAdapter extends BaseListAdapter<GroupChatsDb> {
    final GroupChatActivity activity;

    GroupChatListAdapter(GroupChatActivity activity, Context context, int layoutId, List<GroupChatsDb> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, GroupChatsDb bean, int position) {
        // Glide is tied to the activity, and the avatar is loaded from the icon path, with the
        // group type passed through to the holder's avatar helper.
        holder.setGroupAvatar(Glide.with(activity), bean.getIconPath(), R.id.iv_icon, bean.getGroupType()).setText(R.id.tv_name, bean.getName());
        // A new listener is made on every bind, so a recycled row always opens the group it
        // currently shows.
        holder.setOnClickListener(R.id.rl_item, new GroupChatItemClickListener(this, bean));
    }
}
