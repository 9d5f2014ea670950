/*
 * Applies the auto-clear period picked in a dialog. The period in milliseconds and its label are
 * stored through AccountManager2, the screen's label is updated, and both values are written to
 * FriendSettingDb rows matching the activity's login jid. Item 0 stores -1; any other item indexes
 * the parallel items and hours arrays.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.utils.AccountManager2;

class PrivacySettingAutoClearListener implements DialogInterface.OnClickListener {
  final PrivacySettingActivity activity;
  final String[] items;
  final int[] hours;

  PrivacySettingAutoClearListener(PrivacySettingActivity activity, String[] items, int[] hours) {
    this.activity = activity;
    this.items = items;
    this.hours = hours;
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    // A fresh object is filled with only the two fields below before being handed to updateAll.
    FriendSettingDb friendSettingDb = new FriendSettingDb();
    // Item 0 means "never clear"
    if (which == 0) {
      // This branch sets mTvAutoClearMsg directly, because the text saved near the end of the
      // method is read back from that view.
      activity.mTvAutoClearMsg.setText(activity.getString(R.string.privacy_setting_auto_clear_msg_not));
      AccountManager2.getInstance(activity.mContext).setAutoClearTime(-1l);
      AccountManager2.getInstance(activity.mContext)
              .setAutoClearText(activity.getString(R.string.privacy_setting_auto_clear_msg_not));
      friendSettingDb.setAutoClearTime(-1L);
    } else {
      // Hours become milliseconds with int arithmetic. For example, hours[which] = 3 gives
      // 60*60*1000*3 = 10,800,000.
      AccountManager2.getInstance(activity.mContext).setAutoClearTime(60 * 60 * 1000 * hours[which]);
      AccountManager2.getInstance(activity.mContext)
              .setAutoClearText(String.format(activity.getString(R.string.privacy_setting_auto_clear_msg_dialog),
                      items[which]));
      activity.setAutoClearMsg(String
              .format(activity.getString(R.string.privacy_setting_auto_clear_msg_dialog), items[which]));
      friendSettingDb.setAutoClearTime(60 * 60 * 1000 * hours[which]);
    }
    // The text written is whatever mTvAutoClearMsg holds at this point, so any change to that
    // label must happen earlier in the method.
    friendSettingDb.setAutoClearText(activity.mTvAutoClearMsg.getText().toString().trim());
    friendSettingDb.updateAll("loginJid = ?", activity.getLoginJid());
  }
}
