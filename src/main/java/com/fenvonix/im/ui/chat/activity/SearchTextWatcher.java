package com.fenvonix.im.ui.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The contact picker's search box: an empty text shows every friend again, any other text the
 * friends and groups that match it.
 */
class SearchTextWatcher implements TextWatcher {
    final SelectContactActivity activity;

    SearchTextWatcher(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchKey = s.toString();
        if (activity.searchKey.isEmpty()) {
            activity.loadContacts();
        } else {
            activity.filterContacts();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
