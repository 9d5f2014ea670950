/*
 * Applies a pick from the RedNum list dialog by copying options[which] into the activity's
 * mTvRedNum; nothing else on the activity changes.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class RedNumDialogListener implements DialogInterface.OnClickListener {
    final GameThunderSerialSettingActivity activity;
    final String[] options;

    RedNumDialogListener(GameThunderSerialSettingActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.mTvRedNum.setText(this.options[which]);
    }
}
