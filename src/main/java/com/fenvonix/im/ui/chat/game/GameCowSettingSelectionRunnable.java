/*
 * Moves the cursor of the activity's mEtPump field to the end of its text. It reaches the field
 * through the focus listener that posted it.
 */
package com.fenvonix.im.ui.chat.game;

class GameCowSettingSelectionRunnable implements Runnable {
    final GameCowSettingFocusListener listener;

    GameCowSettingSelectionRunnable(GameCowSettingFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mEtPump.setSelection(listener.activity.mEtPump.length());
    }
}
