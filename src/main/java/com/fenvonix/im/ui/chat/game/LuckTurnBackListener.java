/*
 * Click handler that sends taps to GameLuckTurnSettingActivity.onBackPressed, the method the
 * system back key triggers.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class LuckTurnBackListener implements View.OnClickListener {
    final GameLuckTurnSettingActivity activity;

    LuckTurnBackListener(GameLuckTurnSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
