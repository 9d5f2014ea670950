/*
 * Single-choice dialog handler that writes the chosen string into mEtCount. The index which
 * selects directly from the items array supplied with the dialog.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendThunderSerialCountChoiceListener implements DialogInterface.OnClickListener {
    final SendThunderSerialActivity activity;
    final String[] items;

    SendThunderSerialCountChoiceListener(SendThunderSerialActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mEtCount.setText(items[which]);
    }
}
