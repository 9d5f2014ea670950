/*
 * Forwards a debounced click from TixianActivity's view binding to onClickAll, so rapid repeat
 * taps within the debounce window trigger it only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllClickListener extends DebouncingOnClickListener {
  final TixianActivity_ViewBinding binding;
  final TixianActivity activity;

  AllClickListener(TixianActivity_ViewBinding binding, TixianActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickAll();
  }
}
