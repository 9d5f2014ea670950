/*
 * Handles a tap on one friend row in the contact picker. In single mode it posts the friend at
 * once as a send target and closes the picker. In multi mode it toggles the friend in the two
 * static selection lists on SendMsgFriendActivity, selectedJids and selectedBeans, which must stay
 * in step. It caps the selection at nine and then has the activity redraw its selected strip and
 * button.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

class SelectContactItemClickListener implements View.OnClickListener {
  final SelectContactActivity.FriendListAdapter parentListener;
  final FriendDb friend;
  final ViewHolder helper;

  SelectContactItemClickListener(SelectContactActivity.FriendListAdapter parentListener,
      FriendDb friend, ViewHolder helper) {
    this.parentListener = parentListener;
    this.friend = friend;
    this.helper = helper;
  }

  @Override
  public void onClick(View view) {
    // Single mode builds the bean from the friend's nick name and posts it on the EventBus with
    // event code 145, then finishes the picker.
    if (this.parentListener.activity.isSingle) {
      SendFriendBean bean = new SendFriendBean();
      bean.setJid(this.friend.getJid());
      bean.setName(this.friend.getNickName());
      bean.setAvatar(this.friend.getAvatarPath());
      bean.setChatType("chat");
      bean.setNameInGroup("");
      EventBus.getDefault().post(new EventCommon(145, bean));
      this.parentListener.activity.finish();
    } else {
      // Deselecting removes the jid, unticks the row checkbox, then scans selectedBeans for the
      // first bean with the same jid and removes that bean.
      if (SendMsgFriendActivity.selectedJids.contains(this.friend.getJid())) {
        SendMsgFriendActivity.selectedJids.remove(this.friend.getJid());
        helper.setChecked(R.id.cb_select_delete, false);
        SendFriendBean sendFriendBean = null;

        for (SendFriendBean b : SendMsgFriendActivity.selectedBeans) {
          if (this.friend.getJid().equals(b.getJid())) {
            sendFriendBean = b;
            break;
          }
        }

        if (sendFriendBean != null) {
          SendMsgFriendActivity.selectedBeans.remove(sendFriendBean);
        }
      } else {
        // The cap is checked only when adding. With nine jids already selected, a tap on an
        // unselected friend shows the tips dialog and adds nothing. A tap on a selected friend
        // still removes it.
        if (SendMsgFriendActivity.selectedJids.size() >= 9) {
          this.parentListener.activity.showMoreTipsDialog();
        } else {
          SendMsgFriendActivity.selectedJids.add(this.friend.getJid());
          helper.setChecked(R.id.cb_select_delete, true);
          // The multi-select bean takes getName, not the nick name used in single mode, and leaves
          // nameInGroup unset.
          SendFriendBean bean = new SendFriendBean();
          bean.setJid(this.friend.getJid());
          bean.setName(this.friend.getName());
          bean.setAvatar(this.friend.getAvatarPath());
          bean.setChatType("chat");
          SendMsgFriendActivity.selectedBeans.add(bean);
        }
      }

      // Both refreshes run after every multi-mode tap, including a refused add, so the UI always
      // matches the static lists.
      this.parentListener.activity.refreshSelectedList();
      this.parentListener.activity.refreshButton();
    }
  }
}
