/*
 * Checks the account typed into the add-friend dialog. If the account passes, a roster request
 * goes through the shared service held by MainActivity. If it fails, a toast is shown and the
 * dialog is reopened so the user can retry.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;

class AddFriendDialogListener implements DialogInterface.OnClickListener {
    final NewFriendActivity activity;
    final EditText inputText;

    AddFriendDialogListener(NewFriendActivity newFriendActivity, EditText editText) {
        activity = newFriendActivity;
        inputText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming comes first, so input of only spaces such as "  " becomes "" and is rejected as
        // empty.
        String text = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.showToast(activity.getResources().getString(R.string.main_add_friend_account_not_empty));
            activity.showAddFriendDialog();
        } else if (CommonUtils.containsChinese(text)) {
            activity.showToast(activity.getResources().getString(R.string.main_add_friend_account_chinese_not_allowed));
            activity.showAddFriendDialog();
        } else {
            // The account becomes a JID by appending "@" and the server host, so "alice" becomes
            // "alice@" plus AppConstants.SERVER_HOST. The request uses an empty name and the
            // "Friends" group.
            MainActivity.xxService.addRosterItem(text + "@" + AppConstants.SERVER_HOST, "", "Friends");
            activity.showToast(R.string.main_add_friend_send_apply);
        }
    }
}
