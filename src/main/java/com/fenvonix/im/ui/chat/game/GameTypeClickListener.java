/*
 * Debounced click handler that calls GameLuckTurnSettingActivity.onClickGameType on each tap; the
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameTypeClickListener extends DebouncingOnClickListener {
    final GameLuckTurnSettingActivity_ViewBinding binding;
    final GameLuckTurnSettingActivity activity;

    GameTypeClickListener(GameLuckTurnSettingActivity_ViewBinding binding, GameLuckTurnSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickGameType();
    }
}
