/*
 * Removes one entry from the static multi-select lists when its remove control is tapped, then
 * refreshes the activity.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class SendAdapterRemoveListener implements View.OnClickListener {
  final SelectContactActivity.SendAdapter adapter;
  final int position;

  SendAdapterRemoveListener(SelectContactActivity.SendAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The jid is read from selectedBeans before that bean is removed; doing the removal first
    // would shift the list and read the wrong entry.
    SendMsgFriendActivity.selectedJids.remove(SendMsgFriendActivity.selectedBeans.get(this.position).getJid());
    SendMsgFriendActivity.selectedBeans.remove(this.position);
    this.adapter.activity.refreshButton();
    this.adapter.activity.refreshSelectedList();
  }
}
