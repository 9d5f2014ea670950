/*
 * Forwards a debounced click on the withdraw control to TixianActivity.onClickTixian, without
 * passing the clicked view.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced withdraw button, forwarded to onClickTixian without the clicked view.
 */
class TixianClickListener extends DebouncingOnClickListener {
  final TixianActivity_ViewBinding binding;
  final TixianActivity activity;

  TixianClickListener(TixianActivity_ViewBinding binding, TixianActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The base class drops clicks until its shared flag resets on the next main-thread pass, so a
    // double tap runs this once.
    activity.onClickTixian();
  }
}
