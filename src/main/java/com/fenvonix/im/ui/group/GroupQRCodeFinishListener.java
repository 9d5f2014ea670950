/*
 * Finishes the group QR code activity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class GroupQRCodeFinishListener implements View.OnClickListener {
  final GroupQRCodeActivity activity;

  GroupQRCodeFinishListener(GroupQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
