/*
 * Plain click handler, with no debouncing, that makes the change-phone screen react as if the
 * system back key were pressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class ChangePhoneBackClickListener implements View.OnClickListener {
  final ChangePhoneActivity activity;

  ChangePhoneBackClickListener(ChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
