/*
 * Handles the show-detail switch. It stores the new state locally under new_message_is_show_detail
 * and also sends it to the screen's presenter as a string flag.
 */
package com.fenvonix.im.ui.mine.activity;

import android.widget.CompoundButton;

import com.fenvonix.im.utils.PreferenceUtils;

class NewMessageRemindDetailListener implements CompoundButton.OnCheckedChangeListener {
  final NewMessageRemindActivity activity;

  NewMessageRemindDetailListener(NewMessageRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isCheck) {
    PreferenceUtils.putBoolean(activity, "new_message_is_show_detail", isCheck);
    // Checked sends "1" and unchecked sends "0". The preference write happens first, so it is
    // already saved even if this call throws.
    activity.presenter.setNewMsgShowDetail(isCheck? "1" : "0");
  }
}
