/*
 * On click, hides the add-bank screen's custom keyboard view by setting it to GONE, so the view
 * also gives up its layout space.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
  final AddBankActivity activity;

  HideKeyboardClickListener(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.mVirtualKeyboardView.setVisibility(View.GONE);
  }
}
