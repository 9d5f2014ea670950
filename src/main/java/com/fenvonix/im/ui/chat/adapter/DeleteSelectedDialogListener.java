/*
 * Confirms deletion of the multi-selected chat records. It deletes each selected record through
 * the adapter, then posts event 149 on the EventBus.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteSelectedDialogListener implements DialogInterface.OnClickListener {
  final ChatAdapter adapter;

  DeleteSelectedDialogListener(ChatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A click that comes too soon after the last one returns before anything is deleted or posted.
    if (CommonUtils.isFastClick()) {
      return;
    }

    // Each record is deleted at its current position: every delete shifts the rows after it.
    for (int i = 0; i < adapter.selectedPositions.size(); ++i) {
      ChatRecordDb record = adapter.selectedRecords.get(i);
      int position = adapter.records.indexOf(record);
      adapter.deleteRecord(record, position);
    }

    // Posted once after all deletions, not once for each record.
    EventBus.getDefault().post(new EventCommon(149));
  }
}
