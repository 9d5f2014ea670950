/*
 * Debounced click handler for the pay-for view that passes it unchanged to
 * GameThunderSerialSettingActivity.onClick; the DebouncingOnClickListener base drops rapid repeat
 * clicks.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThunderSettingPayForClickListener extends DebouncingOnClickListener {
    final GameThunderSerialSettingActivity_ViewBinding binding;
    final GameThunderSerialSettingActivity activity;

    ThunderSettingPayForClickListener(GameThunderSerialSettingActivity_ViewBinding binding, GameThunderSerialSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
