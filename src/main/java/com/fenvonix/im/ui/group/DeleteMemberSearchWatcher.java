/*
 * Passes the trimmed search text to DeleteMemberActivity's filter on every edit. Outer spaces are
 * dropped, so "  al " filters as "al" and a field of only spaces filters with "".
 */
package com.fenvonix.im.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher: filters the member list by the typed text.
 */
class DeleteMemberSearchWatcher implements TextWatcher {
    final DeleteMemberActivity activity;

    DeleteMemberSearchWatcher(DeleteMemberActivity activity) {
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
        // Runs on every keystroke, including programmatic changes, with no delay between calls.
        activity.filterMembers(s.toString().trim());
    }
}
