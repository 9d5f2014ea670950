/*
 * Saves the voice switch state to local preferences under new_message_is_voice on every change,
 * with no presenter call.
 */
package com.fenvonix.im.ui.mine.activity;

import android.widget.CompoundButton;

import com.fenvonix.im.utils.PreferenceUtils;

class NewMessageRemindVoiceListener implements CompoundButton.OnCheckedChangeListener {
  final NewMessageRemindActivity activity;

  NewMessageRemindVoiceListener(NewMessageRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
    PreferenceUtils.putBoolean(activity, "new_message_is_voice", isCheck);
  }
}
