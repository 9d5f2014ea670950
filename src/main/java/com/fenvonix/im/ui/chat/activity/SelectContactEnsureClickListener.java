/*
 * Forwards a click on a bound view to the contact picker's onClickEnsure; the debouncing base
 * class drops rapid repeat taps before doClick is reached.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectContactEnsureClickListener extends DebouncingOnClickListener {
  final SelectContactActivity_ViewBinding binding;
  final SelectContactActivity activity;

  SelectContactEnsureClickListener(SelectContactActivity_ViewBinding binding,
      SelectContactActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickEnsure();
  }
}
