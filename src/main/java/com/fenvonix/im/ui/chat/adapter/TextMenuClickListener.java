/*
 * Maps the chosen row of the text long-press menu to copy, forward, not-supported, delete,
 * withdraw or multi-select actions on the adapter for the captured record and position.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.ToastUtils;

class TextMenuClickListener implements DialogInterface.OnClickListener {
    final TextLongClickListener holder;
    final boolean canWithdraw;

    TextMenuClickListener(TextLongClickListener holder, boolean canWithdraw) {
        this.holder = holder;
        this.canWithdraw = canWithdraw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // 复制
                // An empty message copies nothing and shows no toast.
                if (!TextUtils.isEmpty(holder.record.getMsg())) {
                    CommonUtils.copyText(holder.adapter.context, holder.record.getMsg());
                    ToastUtils.show(holder.adapter.context, R.string.chat_adapter_txt_copy);
                }
                break;
            case 1: // 转发
                holder.adapter.forwardRecord(holder.record);
                break;
            case 2: // 收藏
                holder.adapter.showNotSupported(holder.record);
                break;
            case 3: // 删除
                holder.adapter.deleteRecord(holder.record, holder.position);
                break;
            // The plain menu lacks the withdraw row, so index 4 there is multi-select. With
            // withdraw, 4 withdraws and 5 is multi-select; index 5 is ignored without it.
            case 4: // 撤回/多选
                if (!canWithdraw) {
                    holder.adapter.enterSelectMode(holder.position, holder.record);
                    return;
                }
                holder.adapter.withdrawRecord(holder.record);
                break;
            case 5: // 多选
                if (canWithdraw) {
                    holder.adapter.enterSelectMode(holder.position, holder.record);
                }
                break;
        }
    }
}
