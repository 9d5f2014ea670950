/*
 * Dialog click listener with an empty body, so a click on whatever it is attached to runs no code
 * of its own.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class PrivacySettingNoOpListener implements DialogInterface.OnClickListener {
  final PrivacySettingActivity activity;

  PrivacySettingNoOpListener(PrivacySettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {}
}
