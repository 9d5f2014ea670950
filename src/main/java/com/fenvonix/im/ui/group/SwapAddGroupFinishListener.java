/*
 * Finishes the swap-add-group activity on any click of the view it is attached to.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class SwapAddGroupFinishListener implements View.OnClickListener {
  final SwapAddGroupActivity activity;

  SwapAddGroupFinishListener(SwapAddGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
