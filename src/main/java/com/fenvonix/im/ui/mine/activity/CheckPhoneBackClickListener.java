/*
 * Plain click handler, with no debouncing, that makes the check-phone screen behave as if the
 * system back key were pressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class CheckPhoneBackClickListener implements View.OnClickListener {
  final CheckPhoneActivity activity;

  CheckPhoneBackClickListener(CheckPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
