/*
 * Applies a pick from the game-type dialog, showing the chosen label and storing both its id and
 * name on the activity.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

import com.fenvonix.im.model.bean.BeanGameLuckType;

class GameTypeDialogListener implements DialogInterface.OnClickListener {
    final GameLuckTurnSettingActivity activity;
    final String[] options;

    GameTypeDialogListener(GameLuckTurnSettingActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.mTvGameType.setText(this.options[which]);
        // Assumes options and gameTypes share the same order and length, so index which selects
        // the type whose label was tapped.
        this.activity.gameTypeCode = this.activity.gameTypes.get(which).getId();
        this.activity.gameTypeName = this.options[which];
    }
}
