/*
 * Toolbar navigation click handler that runs TransferActivity's back handling through
 * onBackPressed.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class TransferBackListener implements View.OnClickListener {
  final TransferActivity activity;

  TransferBackListener(TransferActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
