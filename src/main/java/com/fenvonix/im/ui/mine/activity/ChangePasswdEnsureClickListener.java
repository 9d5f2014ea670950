/*
 * Forwards clicks on the change-password ensure button to the activity's onClickEnsure.
 * ButterKnife's debouncing base class ignores clicks that arrive too soon after an accepted one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswdEnsureClickListener extends DebouncingOnClickListener {
  final ChangePasswdActivity_ViewBinding binding;
  final ChangePasswdActivity activity;

  ChangePasswdEnsureClickListener(ChangePasswdActivity_ViewBinding binding,
      ChangePasswdActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickEnsure();
  }
}
