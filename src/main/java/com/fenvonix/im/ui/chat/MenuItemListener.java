/*
 * Toolbar menu handler for ChatActivity: unless isCustomer is "1", menu_group opens
 * GroupChatInfoActivity and menu_group_single opens FriendChatInfoActivity for the current jid,
 * and other items do nothing.
 */
package com.fenvonix.im.ui.chat;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.friend.FriendChatInfoActivity;
import com.fenvonix.im.ui.group.GroupChatInfoActivity;

class MenuItemListener
        implements Toolbar.OnMenuItemClickListener
{

    MenuItemListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        if(!"1".equals(activity.isCustomer))
        {
            switch (menuitem.getItemId())
            {
                case R.id.menu_group:
                    GroupChatInfoActivity.start(activity, activity.jid, activity.chatName, activity.nickName);
                    break;
                case R.id.menu_group_single:
                    FriendChatInfoActivity.start(activity, activity.jid);
                    break;
            }
        }
        // Returns true for every item, including ignored items and every item when isCustomer is
        // "1", so the click always counts as handled.
        return true;
    }

    final ChatActivity activity;
}
