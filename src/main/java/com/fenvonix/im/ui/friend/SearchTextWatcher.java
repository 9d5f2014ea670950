package com.fenvonix.im.ui.friend;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the account box of AddFriendActivity: the search button is enabled while it holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final AddFriendActivity activity;

    SearchTextWatcher(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mBtnOk.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
