/*
 * Handles the confirm button of the add-friend dialog. It trims the typed account. Empty input, or
 * input that contains Chinese, gets a toast and the dialog again. Otherwise it asks the shared
 * service to add a roster entry.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class AddFriendClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;

    AddFriendClickListener(MainActivity mainActivity, EditText editText) {
        this.activity = mainActivity;
        this.input = editText;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimming comes first, so input made only of spaces counts as empty and takes the first
        // branch.
        String trim = this.input.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            this.activity.showToast(this.activity.getResources().getString(R.string.main_add_friend_account_not_empty));
            this.activity.showAddFriendDialog();
        } else if (CommonUtils.containsChinese(trim)) {
            this.activity.showToast(this.activity.getResources().getString(R.string.main_add_friend_account_chinese_not_allowed));
            this.activity.showAddFriendDialog();
        } else {
            // The bare account becomes a full address by appending "@" and
            // AppConstants.SERVER_HOST, so "alice" becomes "alice@" plus that host. The entry goes
            // into the "Friends" group, with an empty second argument.
            MainActivity.xxService.addRosterItem(trim + "@" + AppConstants.SERVER_HOST, "", "Friends");
            this.activity.showToast(R.string.main_add_friend_send_apply);
        }
    }
}
