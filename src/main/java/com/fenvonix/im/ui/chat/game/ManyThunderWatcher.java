package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Spreads the typed mine digits over the digit cells and updates the send button.
 */
class ManyThunderWatcher implements TextWatcher {
    final SendThunderSerialActivity activity;

    ManyThunderWatcher(SendThunderSerialActivity activity) {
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
        activity.fillThunderDigits(s.toString());
        activity.updateSendEnabled();
    }
}
