/*
 * Handles a tap on a group row in the group picker. In single mode it wraps the group as a
 * groupchat SendFriendBean, posts two EventBus events (the second carrying that bean) and finishes
 * the activity. Otherwise it toggles the group in SendMsgFriendActivity's shared static
 * selectedJids and selectedBeans, ticks or clears the row's checkbox, and refreshes the activity's
 * button.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

class GroupSelectClickListener implements View.OnClickListener {
    final SelectGroupActivity.GroupListAdapter owner;
    final GroupChatsDb group;
    final ViewHolder viewHolder;

    GroupSelectClickListener(SelectGroupActivity.GroupListAdapter owner, GroupChatsDb group, ViewHolder viewHolder) {
        this.owner = owner;
        this.group = group;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.isSingle) {
            SendFriendBean info = new SendFriendBean();
            info.setJid(group.getJid());
            info.setName(group.getName());
            info.setAvatar(group.getIconPath());
            info.setChatType("groupchat");
            info.setNameInGroup(group.getMyNickName());
            EventBus.getDefault().post(new EventCommon(146));
            EventBus.getDefault().post(new EventCommon(145, info));
            owner.activity.finish();
        } else {
            // Jid and bean collections change together; the bean to remove is found by jid because
            // a fresh bean is built on each select.
            if (SendMsgFriendActivity.selectedJids.contains(group.getJid())) {
                SendMsgFriendActivity.selectedJids.remove(group.getJid());
                viewHolder.setChecked(R.id.cb_select_delete, false);
                SendFriendBean info = null;
                Iterator iterator = SendMsgFriendActivity.selectedBeans.iterator();
                while (iterator.hasNext()) {
                    SendFriendBean temp = (SendFriendBean) iterator.next();
                    if (group.getJid().equals(temp.getJid())) {
                        info = temp;
                        break;
                    }
                }
                if (info != null) {
                    SendMsgFriendActivity.selectedBeans.remove(info);
                }
            } else {
                // Nine is the cap: a tenth pick shows the tips dialog and refreshes the button
                // without adding the group or ticking its checkbox.
                if (SendMsgFriendActivity.selectedJids.size() >= 9) {
                    owner.activity.showMoreTipsDialog();
                    owner.activity.refreshButton();
                    return;
                }
                SendMsgFriendActivity.selectedJids.add(group.getJid());
                viewHolder.setChecked(R.id.cb_select_delete, true);
                SendFriendBean info = new SendFriendBean();
                info.setJid(group.getJid());
                info.setName(group.getName());
                info.setAvatar(group.getIconPath());
                info.setChatType("groupchat");
                info.setNameInGroup(group.getMyNickName());
                SendMsgFriendActivity.selectedBeans.add(info);
            }
            // Runs after both select and deselect, so the button reflects the new selection count.
            owner.activity.refreshButton();
        }
    }
}
