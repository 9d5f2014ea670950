/*
 * Forwards clicks on the change-phone ensure button to the activity's onClickEnsure. ButterKnife's
 * debouncing base class drops clicks that come too soon after the previous one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePhoneEnsureClickListener extends DebouncingOnClickListener {
  final ChangePhoneActivity_ViewBinding binding;
  final ChangePhoneActivity activity;

  ChangePhoneEnsureClickListener(ChangePhoneActivity_ViewBinding binding,
      ChangePhoneActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
