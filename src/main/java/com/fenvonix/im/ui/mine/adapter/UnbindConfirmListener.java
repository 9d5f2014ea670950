/*
 * Runs when unbinding is confirmed: refreshes the bank card list, then opens
 * DeleteBankCardActivity with the card's id as a string, reaching the adapter and bean through the
 * long-click listener.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.DeleteBankCardActivity;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final BankCardLongClickListener parent;

    UnbindConfirmListener(BankCardLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.notifyDataSetChanged();
        DeleteBankCardActivity.launch(parent.adapter.context, String.valueOf(parent.bean.getId()));
    }
}
