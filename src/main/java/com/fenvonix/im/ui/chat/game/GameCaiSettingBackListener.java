/*
 * Routes a click on the back control to the activity's onBackPressed, so leaving the screen
 * follows the activity's normal back handling.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class GameCaiSettingBackListener implements View.OnClickListener {
    final GameCaiSettingActivity activity;

    GameCaiSettingBackListener(GameCaiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
