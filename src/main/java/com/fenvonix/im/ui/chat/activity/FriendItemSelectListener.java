/*
 * Handles taps on a friend row in the send-to-friend picker. In multi-select mode it hands the tap
 * to the activity. Otherwise it toggles the friend in the static selectedJids and selectedBeans,
 * which are kept in step and capped at nine. It then refreshes the button and list, and clears any
 * active search.
 */
package com.fenvonix.im.ui.chat.activity;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.ui.chat.adapter.SendFriendAdapter;

import java.util.Iterator;

class FriendItemSelectListener implements SendFriendAdapter.OnFriendClickListener {
    final SendMsgFriendActivity activity;

    FriendItemSelectListener(SendMsgFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SendFriendBean info) {
        if (activity.isMultiSelect) {
            activity.selectFriendMutil(info);
            return;
        }

        // Deselect drops the jid, then finds the stored bean by matching jid rather than by the
        // tapped object.
        if (SendMsgFriendActivity.selectedJids.contains(info.getJid())) {
            SendMsgFriendActivity.selectedJids.remove(info.getJid());
            SendFriendBean temp = null;
            Iterator iterator = SendMsgFriendActivity.selectedBeans.iterator();
            while (iterator.hasNext()) {
                SendFriendBean selectedBean = (SendFriendBean) iterator.next();
                if (info.getJid().equals(selectedBean.getJid())) {
                    temp = selectedBean;
                    break;
                }
            }
            if (temp != null) {
                SendMsgFriendActivity.selectedBeans.remove(temp);
            }
        } else if (SendMsgFriendActivity.selectedJids.size() >= 9) {
            activity.showMoreTipsDialog();
        } else {
            SendMsgFriendActivity.selectedJids.add(info.getJid());
            SendMsgFriendActivity.selectedBeans.add(info);
        }
        activity.updateButtonState();
        activity.updateRecyclerView();
        if (!TextUtils.isEmpty(activity.searchKeyword)) {
            activity.updateAdapter();
            activity.searchKeyword = "";
            activity.mEtSearch.setText("");
        }
    }
}
