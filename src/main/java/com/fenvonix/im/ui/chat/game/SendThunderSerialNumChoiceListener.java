/*
 * Handles the choice of a thunder digit count. It shows the chosen label, resets the inputs for
 * which+1 digits, stores that count in digitCount, and limits mEtManyThunder to that many
 * characters.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;
import android.text.InputFilter;

class SendThunderSerialNumChoiceListener implements DialogInterface.OnClickListener {
    final SendThunderSerialActivity activity;
    final String[] items;

    SendThunderSerialNumChoiceListener(SendThunderSerialActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mTvThunderNum.setText(items[which]);
        // Index 0 means one digit, so choice 2 gives digitCount 3 and a length limit of 3.
        // setFilters replaces any filters the field had before.
        activity.resetThunderInputs(which + 1);
        activity.digitCount = which + 1;
        activity.mEtManyThunder.setFilters(new InputFilter[]{new InputFilter.LengthFilter(activity.digitCount)});
    }
}
