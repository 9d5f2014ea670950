/*
 * Toggles the message's selection in select mode, using the checkbox captured at bind time; taps
 * outside select mode are ignored.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;

class SelectClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;
    final AppCompatCheckBox checkBox;

    SelectClickListener(ChatAdapter adapter, ChatRecordDb record,
                        int position, AppCompatCheckBox checkBox) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The position and checkbox are fixed at construction, so they reflect the row as it was
        // bound.
        if (adapter.selectMode) {
            adapter.toggleSelect(record, position, checkBox);
        }
    }
}
