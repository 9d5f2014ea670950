/*
 * Reacts to the notification switch by showing or hiding the activity's mLlOther container to
 * match, then saving the state under new_message_is_show_notification.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.fenvonix.im.utils.PreferenceUtils;

class NewMessageRemindShowListener implements CompoundButton.OnCheckedChangeListener {
  final NewMessageRemindActivity activity;

  NewMessageRemindShowListener(NewMessageRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isCheck) {
    // Unchecked uses GONE rather than INVISIBLE, so the hidden container takes no layout space.
    activity.mLlOther.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    PreferenceUtils.putBoolean(activity, "new_message_is_show_notification", isCheck);
  }
}
