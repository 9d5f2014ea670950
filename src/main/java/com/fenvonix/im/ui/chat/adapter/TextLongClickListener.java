/*
 * Shows an action menu on a long press of a text message outside select mode. It chooses the
 * string array with a withdraw entry when the message still qualifies, and hands that choice to
 * TextMenuClickListener, which reads row indexes by it.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.utils.Logger;

class TextLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;

    TextLongClickListener(ChatAdapter adapter, ChatRecordDb record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode the press is left unconsumed and no menu opens.
        if (adapter.selectMode) {
            return false;
        }

        String[] items;
        boolean canWithdraw = false;
        // Logs each value the withdraw check below depends on, together with the limit of 3 it
        // compares against.
        Logger.logDebug("item.getType() = " + record.getType()
                + "   MSG_LOGIN_SEND: " + record.getMSG_LOGIN_SEND()
                + "\ntime from Send to now: " + record.getTimeFromSendToNow()
                + "   withdraw time: 3\nmsgId: " + record.getMsgId());
        // All three must hold: type 0, under 3 since sending, and a msgId to withdraw by;
        // otherwise the plain menu is used.
        if (record.getType() == 0
                && record.getTimeFromSendToNow() < 3
                && !TextUtils.isEmpty(record.getMsgId())) {
            // 仍在可撤回时间内，菜单带撤回项
            items = adapter.context.getResources().getStringArray(R.array.chat_adapter_txt_on_long_click_item_withdraw);
            canWithdraw = true;
        } else {
            items = adapter.context.getResources().getStringArray(R.array.chat_adapter_txt_on_long_click_item);
        }

        AlertDialog dialog = new AlertDialog.Builder(adapter.context)
                .setItems(items,
                        new TextMenuClickListener(this, canWithdraw))
                .create();
        dialog.show();
        return true;
    }
}
