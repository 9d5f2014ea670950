/*
 * Asks SendThunderSerialActivity to re-evaluate whether sending is allowed after any change to
 * this field. The edited text is not passed on. updateSendEnabled reads the screen's own state, so
 * a programmatic setText triggers the same recheck.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the send button in step with the chosen hit mode.
 */
class ThunderNumWatcher implements TextWatcher {
    final SendThunderSerialActivity activity;

    ThunderNumWatcher(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSendEnabled();
    }
}
