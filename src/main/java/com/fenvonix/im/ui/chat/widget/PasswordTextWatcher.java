/*
 * Turns six single-character password slots into one string when the last slot is filled. It reads
 * the text of passwordTexts[0..5] from the PasswordView in order and joins them. The result goes
 * to the FinishInputListener.
 */
package com.fenvonix.im.ui.chat.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the sixth password slot: once it is filled, the six digits go to the listener.
 */
class PasswordTextWatcher implements TextWatcher {
    final PasswordView passwordView;
    final FinishInputListener listener;

    PasswordTextWatcher(PasswordView passwordView, FinishInputListener listener) {
        this.passwordView = passwordView;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty slot means a deletion, not a finished entry, so clearing the last digit never
        // reports a password. A missing listener also skips the work.
        if (TextUtils.isEmpty(s) || listener == null) {
            return;
        }
        StringBuilder password = new StringBuilder();
        // Needs passwordTexts to hold at least six views. For example, slots
        // "1","2","3","4","5","6" give "123456", while a still-empty earlier slot simply adds
        // nothing to the string.
        for (int i = 0; i < 6; i++) {
            password.append(passwordView.passwordTexts[i].getText());
        }
        listener.onFinishInput(password.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
