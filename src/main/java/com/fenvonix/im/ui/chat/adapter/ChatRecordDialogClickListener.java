/*
 * Maps the chosen index in a chat-record long-press menu to an adapter action. Whether the menu
 * includes a withdraw entry moves the select-mode item from index 3 to index 4.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;

class ChatRecordDialogClickListener implements DialogInterface.OnClickListener {
  final ChatRecordLongClickListener parent;
  final boolean withdrawable;

  ChatRecordDialogClickListener(ChatRecordLongClickListener parent, boolean withdrawable) {
    this.parent = parent;
    this.withdrawable = withdrawable;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        parent.adapter.toggleSpeaker();
        break;
      case 1:
        parent.adapter.forwardRecord(parent.chatRecord);
        break;
      case 2:
        parent.adapter.deleteRecord(parent.chatRecord, parent.position);
        break;
      // Without withdraw the menu has four items and index 3 is select mode. With withdraw, index
      // 3 is withdraw.
      case 3:
        if (withdrawable) {
          parent.adapter.withdrawRecord(parent.chatRecord);
        } else {
          parent.adapter.enterSelectMode(parent.position, parent.chatRecord);
        }
        break;
      // Index 4 exists only in the withdrawable menu, so for other menus it does nothing.
      case 4:
        if (withdrawable) {
          parent.adapter.enterSelectMode(parent.position, parent.chatRecord);
        }
        break;
      default:
    }
  }
}
