/*
 * Toolbar navigation click handler that runs YueActivity's back handling through onBackPressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class YueBackListener implements View.OnClickListener {

  final YueActivity activity;

  YueBackListener(YueActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
