/*
 * Debounced click handler that passes the tapped view unchanged to
 * GameThunderSerialSettingActivity.onClick; the DebouncingOnClickListener base drops rapid repeat
 * clicks before doClick runs.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThunderSettingItemClickListener extends DebouncingOnClickListener {
    final GameThunderSerialSettingActivity_ViewBinding binding;
    final GameThunderSerialSettingActivity activity;

    ThunderSettingItemClickListener(GameThunderSerialSettingActivity_ViewBinding binding, GameThunderSerialSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
