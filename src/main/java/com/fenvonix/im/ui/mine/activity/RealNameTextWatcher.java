package com.fenvonix.im.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The set button is enabled only while a name (not only spaces) is typed.
 */
class RealNameTextWatcher implements TextWatcher {
    final RealNameActivity activity;

    RealNameTextWatcher(RealNameActivity activity) {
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
        activity.mBtnSet.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
