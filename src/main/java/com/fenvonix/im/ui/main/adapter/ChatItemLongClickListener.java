/*
 * Long-press handler for ordinary chat rows. It shows a dialog whose entries come from the string
 * array menuRes and hands the choice to ChatItemMenuClickListener, which reads this object's
 * fields.
 */
package com.fenvonix.im.ui.main.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fenvonix.im.model.db.ChatItemDb;

class ChatItemLongClickListener implements View.OnLongClickListener {
  final ChatTabAdapter adapter;
  final int menuRes;
  final boolean top;
  final ChatItemDb chatItem;
  final int position;

  ChatItemLongClickListener(ChatTabAdapter adapter, int menuRes, boolean top, ChatItemDb chatItem, int position) {
      this.adapter = adapter;
      this.menuRes = menuRes;
    this.top = top;
      this.chatItem = chatItem;
      this.position = position;
  }

  @Override
  public boolean onLongClick(View p0) {
     // The dialog uses the adapter's context, which is the host activity, because an AlertDialog
     // needs an activity context.
     new AlertDialog.Builder(adapter.context)
                            .setItems(adapter.context.getResources().getStringArray(menuRes),
                                    new ChatItemMenuClickListener(this))
                            .create()
                            .show();
    // Returning true consumes the long press, so the row's click listener does not also fire.
    return true;
}
}
