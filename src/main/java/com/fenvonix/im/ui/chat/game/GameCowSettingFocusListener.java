/*
 * When the pump field gains focus, posts a runnable to that field so the cursor move happens after
 * the focus change is handled. Losing focus does nothing.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class GameCowSettingFocusListener implements View.OnFocusChangeListener {
    final GameCowSettingActivity activity;

    GameCowSettingFocusListener(GameCowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mEtPump.post(new GameCowSettingSelectionRunnable(this));
        }
    }
}
