/*
 * Closes the new-message reminder screen when the back control is clicked, unless
 * CommonUtils.isFastClick rejects the click.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

class NewMessageRemindBackListener implements View.OnClickListener {
  final NewMessageRemindActivity activity;

  NewMessageRemindBackListener(NewMessageRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    // When isFastClick returns true, the click is dropped and the screen stays open.
    if (CommonUtils.isFastClick()) {
      return;
    }
    activity.finish();
  }
}
