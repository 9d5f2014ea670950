/*
 * Shows an action menu on a long press of an uploaded image message. It picks the menu with a
 * withdraw entry when the message can still be withdrawn and passes that choice to
 * ImageMenuClickListener.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;

class ImageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;

    ImageLongClickListener(ChatAdapter adapter, ChatRecordDb record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Images that are not fully uploaded get no menu, but the press is still consumed by the
        // final return true.
        if ("1".equals(record.getIs_upload_done())) {
            if (adapter.selectMode) {
                // Returning false in select mode leaves the long press unconsumed and shows no
                // menu.
                return false;
            }
            String[] items;
            boolean canWithdraw = false;
            // Withdraw needs a type of 0, a time since sending below 3 and a non-empty msgId; the
            // resulting flag decides how the menu's row indexes are read.
            if (record.getType() == 0
                    && record.getTimeFromSendToNow() < 3
                    && !TextUtils.isEmpty(record.getMsgId())) {
                // 仍在可撤回时间内，菜单带撤回项
                items = adapter.context.getResources().getStringArray(R.array.chat_adapter_img_on_long_click_item_withdraw);
                canWithdraw = true;
            } else {
                items = adapter.context.getResources().getStringArray(R.array.chat_adapter_img_on_long_click_item);
            }

            AlertDialog dialog = new AlertDialog.Builder(adapter.context)
                    .setItems(items,
                            new ImageMenuClickListener(this, canWithdraw))
                    .create();
            dialog.show();
        }
        return true;
    }
}
