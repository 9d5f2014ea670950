/*
 * Handles a tap on a send-target entry in the contact picker. Single mode posts the entry with
 * event code 145 and closes the picker. Multi mode toggles the entry in the shared static
 * selectedJids and selectedBeans lists of SendMsgFriendActivity, capped at nine, then resets the
 * search and refreshes the view.
 */
package com.fenvonix.im.ui.chat.activity;

import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.adapter.SendFriendAdapter;

import org.greenrobot.eventbus.EventBus;

class SelectContactSendListener implements SendFriendAdapter.OnFriendClickListener {
  final SelectContactActivity activity;

  SelectContactSendListener(SelectContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(SendFriendBean sendFriendBean) {
    if (activity.isSingle) {
      EventBus.getDefault().post(new EventCommon(145, sendFriendBean));
      activity.finish();
    } else {
      // Removal matches on jid, so the bean removed from selectedBeans is the stored one and not
      // necessarily the tapped instance.
      if (SendMsgFriendActivity.selectedJids.contains(sendFriendBean.getJid())) {
        SendMsgFriendActivity.selectedJids.remove(sendFriendBean.getJid());
        SendFriendBean selectBean = null;
        for (SendFriendBean b : SendMsgFriendActivity.selectedBeans) {
          if (sendFriendBean.getJid().equals(b.getJid())) {
            selectBean = b;
            break;
          }
        }

        if (selectBean != null) {
          SendMsgFriendActivity.selectedBeans.remove(selectBean);
        }
      } else {
        if (SendMsgFriendActivity.selectedJids.size() >= 9) {
          activity.showMoreTipsDialog();
        } else {
          SendMsgFriendActivity.selectedJids.add(sendFriendBean.getJid());
          // Unlike the row listener, the tapped bean itself is stored, not a copy.
          SendMsgFriendActivity.selectedBeans.add(sendFriendBean);
        }
      }

      // Reloads contacts and clears both the search key and the search field, so after any toggle
      // the list goes back to its unfiltered state.
      activity.loadContacts();
      activity.searchKey = "";
      activity.mEtSearch.setText("");
      activity.refreshButton();
      activity.refreshSelectedList();
    }
  }
}
