/*
 * Debounced click handler that passes the tapped view unchanged to
 * GameHuNanSettingActivity.onClick; the DebouncingOnClickListener base drops rapid repeat clicks
 * before doClick runs.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HuNanSettingClickListener extends DebouncingOnClickListener {
    final GameHuNanSettingActivity_ViewBinding binding;
    final GameHuNanSettingActivity activity;

    HuNanSettingClickListener(GameHuNanSettingActivity_ViewBinding binding, GameHuNanSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
