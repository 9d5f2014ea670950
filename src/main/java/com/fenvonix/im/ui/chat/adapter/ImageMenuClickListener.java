/*
 * Maps the chosen row of the image long-press menu to an adapter action, using the record and
 * position held by the long-press listener that opened it.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;

class ImageMenuClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener holder;
    final boolean canWithdraw;

    ImageMenuClickListener(ImageLongClickListener holder, boolean canWithdraw) {
        this.holder = holder;
        this.canWithdraw = canWithdraw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // 转发
                holder.adapter.forwardRecord(holder.record);
                break;
            case 1: // 收藏
                holder.adapter.showNotSupported(holder.record);
                break;
            case 2: // 删除
                holder.adapter.deleteRecord(holder.record, holder.position);
                break;
            // Without the withdraw entry the menu has one fewer row, so index 3 is multi-select.
            // With the entry, 3 withdraws and 4 is multi-select; index 4 does nothing in the
            // shorter menu.
            case 3: // 撤回/多选
                if (!canWithdraw) {
                    holder.adapter.enterSelectMode(holder.position, holder.record);
                    return;
                }
                holder.adapter.withdrawRecord(holder.record);
                break;
            case 4: // 多选
                if (canWithdraw) {
                    holder.adapter.enterSelectMode(holder.position, holder.record);
                }
                break;
        }
    }
}
