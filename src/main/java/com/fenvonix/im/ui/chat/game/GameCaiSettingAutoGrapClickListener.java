/*
 * Forwards a tap on its view to the activity's onCliclAutoGrap. The DebouncingOnClickListener base
 * filters rapid repeat taps before doClick runs, and the binding and activity are held as final
 * fields.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameCaiSettingAutoGrapClickListener extends DebouncingOnClickListener {
    final GameCaiSettingActivity_ViewBinding binding;
    final GameCaiSettingActivity activity;

    GameCaiSettingAutoGrapClickListener(GameCaiSettingActivity_ViewBinding binding, GameCaiSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCliclAutoGrap();
    }
}
