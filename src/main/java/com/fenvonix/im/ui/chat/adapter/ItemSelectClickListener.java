/*
 * Toggles a message's selection when its row is tapped in select mode and ignores taps otherwise.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;

class ItemSelectClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;
    final ChatAdapter.MessageViewHolder holder;

    ItemSelectClickListener(ChatAdapter adapter, ChatRecordDb record,
                            int position, ChatAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            // The checkbox is read from the view holder at tap time rather than stored when the
            // listener is built.
            adapter.toggleSelect(record, position, holder.selectBox);
        }
    }
}
