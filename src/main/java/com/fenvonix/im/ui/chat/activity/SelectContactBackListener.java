/*
 * Sends a click on the attached view to the contact picker's onBackPressed, so it behaves like the
 * back key.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class SelectContactBackListener implements View.OnClickListener {
  final SelectContactActivity activity;

  SelectContactBackListener(SelectContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
