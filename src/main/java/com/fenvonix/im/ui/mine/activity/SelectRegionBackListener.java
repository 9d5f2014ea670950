/*
 * Toolbar navigation click handler that runs SelectRegionActivity's normal back handling through
 * onBackPressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class SelectRegionBackListener implements View.OnClickListener {
  final SelectRegionActivity activity;

  SelectRegionBackListener(SelectRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
