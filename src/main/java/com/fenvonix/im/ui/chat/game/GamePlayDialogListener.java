/*
 * Applies a pick from the game-play list dialog by showing the chosen playOptions entry in
 * mTvGamePlay.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class GamePlayDialogListener implements DialogInterface.OnClickListener {
    final GameLuckTurnSettingActivity activity;

    GamePlayDialogListener(GameLuckTurnSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.mTvGamePlay.setText(this.activity.playOptions[which]);
        // The stored value is one-based, so the first item (which 0) stores "1".
        this.activity.extra = String.valueOf(which + 1);
    }
}
