/*
 * Dialog choice handler that shows the picked label in mTvBackMoney and stores a matching ratio
 * string in the activity's pardonBack.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class GameHuNanSettingBackMoneyListener implements DialogInterface.OnClickListener {
    final GameHuNanSettingActivity activity;
    final String[] items;

    GameHuNanSettingBackMoneyListener(GameHuNanSettingActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mTvBackMoney.setText(items[which]);
        // Choices 0, 1 and 2 map to "1", "0.5" and "0". Any higher index only changes the label
        // and leaves pardonBack as it was.
        if (which == 0) {
            activity.pardonBack = "1";
        } else if (1 == which) {
            activity.pardonBack = "0.5";
        } else if (2 == which) {
            activity.pardonBack = "0";
        }
    }
}
