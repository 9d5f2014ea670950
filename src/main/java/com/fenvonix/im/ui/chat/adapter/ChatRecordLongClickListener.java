/*
 * Builds and shows the long-press menu for a chat record. It picks one of four string arrays from
 * two conditions: whether the record can still be withdrawn, and whether playback is in earpiece
 * mode. It passes the withdraw flag on so that ChatRecordDialogClickListener can map the shifted
 * indices.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.voice.MediaPlayerManager;

class ChatRecordLongClickListener implements View.OnLongClickListener {
  final ChatAdapter adapter;
  final ChatRecordDb chatRecord;
  final int position;

  ChatRecordLongClickListener(ChatAdapter adapter, ChatRecordDb chatRecord, int position) {
    this.adapter = adapter;
    this.chatRecord = chatRecord;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    if (!adapter.selectMode) {
      String[] items;
      boolean mWithdrawable = false;
      // Withdraw is offered only when the type is 0, getTimeFromSendToNow is under 3 and the
      // record has a message id.
      if (chatRecord.getType() == 0
              && chatRecord.getTimeFromSendToNow() < 3
              && !TextUtils.isEmpty(chatRecord.getMsgId())) {
        // Earpiece mode selects the speaker variants of the arrays. Index 0 of the menu goes to
        // toggleSpeaker.
        items = adapter.context.getResources().getStringArray(MediaPlayerManager.isEarpieceMode
                ? R.array.chat_adapter_voice_on_long_click_item_speaker_withdraw
                : R.array.chat_adapter_voice_on_long_click_item_withdraw);
        mWithdrawable = true;
      } else {
        items = adapter.context.getResources().getStringArray(MediaPlayerManager.isEarpieceMode
                ? R.array.chat_adapter_voice_on_long_click_item_speaker
                : R.array.chat_adapter_voice_on_long_click_item);
      }

      new AlertDialog.Builder(adapter.context).setItems(items, new ChatRecordDialogClickListener(this, mWithdrawable)).create().show();
      return true;
    } else {
      // In select mode the long press is not consumed and no menu is built.
      return false;
    }
  }
}
