/*
 * Butter Knife debounced listener set up by GameHuNanSettingActivity_ViewBinding. Taps that follow
 * too closely are ignored by the base class, and every other tap forwards its view to the
 * activity's shared onClick.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameSettingClickThree extends DebouncingOnClickListener {
    final GameHuNanSettingActivity_ViewBinding binding;
    final GameHuNanSettingActivity activity;

    GameSettingClickThree(GameHuNanSettingActivity_ViewBinding binding, GameHuNanSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
