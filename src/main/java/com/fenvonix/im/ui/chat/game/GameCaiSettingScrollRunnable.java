/*
 * Scrolls the activity's scroll view to its bottom. It reaches the activity through the item
 * listener, which posts it after adding a new setting row.
 */
package com.fenvonix.im.ui.chat.game;

import android.widget.ScrollView;

class GameCaiSettingScrollRunnable implements Runnable {
    final GameCaiSettingItemListener listener;

    GameCaiSettingScrollRunnable(GameCaiSettingItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
