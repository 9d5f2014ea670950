/*
 * Scrolls the setting activity's ScrollView to the bottom. It is posted through the activity's
 * handler after a row is added, so it runs after the current tap has been handled.
 */
package com.fenvonix.im.ui.chat.game;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final ThunderSettingListener listener;

    ScrollToBottomTask(ThunderSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
