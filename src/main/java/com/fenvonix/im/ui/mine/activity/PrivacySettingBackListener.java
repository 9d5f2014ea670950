/*
 * Closes the privacy settings screen whenever the back control is clicked, with no fast-click
 * check.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class PrivacySettingBackListener implements View.OnClickListener {
  final PrivacySettingActivity activity;

  PrivacySettingBackListener(PrivacySettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.finish();
  }
}
