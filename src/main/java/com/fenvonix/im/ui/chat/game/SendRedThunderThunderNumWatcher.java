package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The mine number is one digit: a second typed digit replaces the first. Updates the send button.
 */
class SendRedThunderThunderNumWatcher implements TextWatcher {
    final SendRedThunderActivity activity;

    SendRedThunderThunderNumWatcher(SendRedThunderActivity activity) {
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
        if (s.length() > 1) {
            s.delete(0, s.length() - 1);
        }
        activity.updateSendButton();
    }
}
