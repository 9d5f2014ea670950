/*
 * Forwards a click on a bound view to the red-pack detail activity's onClick; the debouncing base
 * class drops rapid repeat taps before doClick is reached.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedPackDetailClickListener extends DebouncingOnClickListener {
  final RedPackDetailActivity_ViewBinding binding;
  final RedPackDetailActivity activity;

  RedPackDetailClickListener(RedPackDetailActivity_ViewBinding binding,
      RedPackDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick();
  }
}
