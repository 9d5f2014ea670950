/*
 * Click listener for TixianActivity whose onClick body is empty, so a click on its view triggers
 * no action.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
  final TixianActivity activity;

  EmptyClickListener(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

  }

}
