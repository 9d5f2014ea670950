/*
 * Dialog confirm handler that sets the user's own nickname in this group. It reads the trimmed
 * input and asks the presenter to change the nickname for the login jid and group.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class GroupMyNameChangeListener implements DialogInterface.OnClickListener {
    final GroupChatInfoActivity activity;
    final EditText input;

    GroupMyNameChangeListener(GroupChatInfoActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = input.getText().toString().trim();
        // Blank or whitespace-only input falls back to the login nickname instead of being
        // rejected.
        if (TextUtils.isEmpty(newName)) {
            newName = activity.getLoginNickName();
        }
        activity.presenter.changeNickname(activity.getLoginJid(), activity.groupId, newName);
    }
}
