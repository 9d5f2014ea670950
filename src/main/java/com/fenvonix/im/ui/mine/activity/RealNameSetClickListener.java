/*
 * Forwards a debounced click to the real-name screen's onClickSet handler. ButterKnife's
 * DebouncingOnClickListener filters repeated clicks before doClick runs.
 */
package com.fenvonix.im.ui.mine.activity;

class RealNameSetClickListener extends butterknife.internal.DebouncingOnClickListener {
  final RealNameActivity_ViewBinding binding;
  final RealNameActivity activity;

  RealNameSetClickListener(RealNameActivity_ViewBinding binding, RealNameActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickSet();
  }
}
