/*
 * Click handler that closes the owning GameAmountRangeActivity by calling its finish method
 * whenever the attached view is tapped.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

class GameAmountRangeBackListener implements View.OnClickListener {
    final GameAmountRangeActivity activity;

    GameAmountRangeBackListener(GameAmountRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
