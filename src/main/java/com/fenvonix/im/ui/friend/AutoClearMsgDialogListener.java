/*
 * Applies the option picked in the auto-clear dialog to this friend's stored settings. Index 0
 * turns auto-clear off, and any other index stores a duration taken from the parallel arrays. The
 * label now on screen is saved along with it.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendSettingDb;

class AutoClearMsgDialogListener implements DialogInterface.OnClickListener {
    final FriendChatInfoActivity activity;
    final String[] names;
    final int[] minutes;

    AutoClearMsgDialogListener(FriendChatInfoActivity friendChatInfoActivity, String[] strings, int[] ints) {
        activity = friendChatInfoActivity;
        names = strings;
        minutes = ints;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FriendSettingDb setting = new FriendSettingDb();
        // Index 0 stores -1 as the time. The names and minutes arrays are indexed by the same
        // choice, so they must line up entry for entry.
        if (i == 0) {
            activity.mTvAutoClearMsg.setText(activity.getString(R.string.group_detail_auto_clear_msg_not));
            setting.setAutoClearTime(-1L);
        } else {
            // For an entry whose array value is 24, the stored time below is 24 × 3,600,000 =
            // 86,400,000 ms.
            activity.setAutoClearMsg(String.format(activity.getString(R.string.group_detail_auto_clear_msg_dialog), new Object[]{names[i]}));
            // stored value is in milliseconds, the selected value in hours
            setting.setAutoClearTime(minutes[i] * 60 * 60 * 1000);
        }
        // The label is read back from mTvAutoClearMsg rather than from names[i], so it is whatever
        // the branch above left on screen.
        setting.setAutoClearText(activity.mTvAutoClearMsg.getText().toString().trim());
        // updateAll writes the fields set on this object to the rows matching this login and
        // friend jid.
        setting.updateAll("loginJid = ? and jid = ?", activity.getLoginJid(), activity.jid);
    }
}
