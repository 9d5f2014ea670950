/*
 * Forwards a debounced click from SetPasswdActivity's view binding to onClickEnsure, so rapid
 * repeat taps within the debounce window trigger it only once.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnsureClickListener extends DebouncingOnClickListener {
  final SetPasswdActivity_ViewBinding binding;
  final SetPasswdActivity activity;

  EnsureClickListener(SetPasswdActivity_ViewBinding binding, SetPasswdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
