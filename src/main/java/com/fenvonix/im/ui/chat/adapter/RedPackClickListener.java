/*
 * Opens the red-pack detail screen for a chat record when it is tapped.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;

class RedPackClickListener implements View.OnClickListener {
  final ChatAdapter adapter;
  final ChatRecordDb chatRecord;

  RedPackClickListener(ChatAdapter adapter, ChatRecordDb chatRecord) {
    this.adapter = adapter;
    this.chatRecord = chatRecord;
  }

  @Override
  public void onClick(View view) {
    // A record with a null or empty red-pack id is ignored, so no detail screen opens.
    if (!TextUtils.isEmpty(this.chatRecord.getRedEnveId())) {
      RedPackDetailActivity.launch(this.adapter.context, this.chatRecord.getRedEnveId());
    }
  }
}
