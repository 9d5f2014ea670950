/*
 * Routes a click on the back control to the activity's onBackPressed, so leaving the screen
 * follows its normal back handling.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class GameCowSettingBackListener implements View.OnClickListener {
    final GameCowSettingActivity activity;

    GameCowSettingBackListener(GameCowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
