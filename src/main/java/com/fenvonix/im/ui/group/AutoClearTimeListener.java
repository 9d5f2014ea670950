/*
 * Dialog choice handler for the group's auto-clear period. It shows the chosen label on the
 * activity's auto-clear text view, then saves both the period and that displayed text to
 * FriendSettingDb rows for the current login and group.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendSettingDb;

class AutoClearTimeListener implements DialogInterface.OnClickListener {
    final GroupChatInfoActivity activity;
    /**
     * labels and hours are read at the same index as the dialog's choice, so both arrays must line
     * up with the dialog items.
     */
    final String[] labels;
    final int[] hours;

    AutoClearTimeListener(GroupChatInfoActivity activity, String[] labels, int[] hours) {
        this.activity = activity;
        this.labels = labels;
        this.hours = hours;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FriendSettingDb settingDb = new FriendSettingDb();
        // Choice 0 turns auto-clear off and is stored as -1 rather than as a period.
        if (which == 0) {
            activity.mTvAutoClearMsg.setText(activity.getString(R.string.group_detail_auto_clear_msg_not));
            settingDb.setAutoClearTime(-1L);
        } else {
            activity.showAutoClearText(String.format(activity.getString(R.string.group_detail_auto_clear_msg_dialog), labels[which]));
            // Hours are turned into milliseconds, for example 24 * 60 * 60 * 1000 = 86,400,000.
            settingDb.setAutoClearTime(hours[which] * 60 * 60 * 1000);
        }
        // The stored text is read back from the view, so the view must be updated above before
        // this line runs.
        settingDb.setAutoClearText(activity.mTvAutoClearMsg.getText().toString().trim());
        // updateAll writes only the fields set on settingDb to every row matching this login jid
        // and group id.
        settingDb.updateAll("loginJid = ? and jid = ?", activity.getLoginJid(), activity.groupId);
    }
}
