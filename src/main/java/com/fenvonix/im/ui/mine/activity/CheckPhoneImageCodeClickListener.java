/*
 * Forwards clicks on the check-phone image-code view to onClickGetCodeImage. ButterKnife's
 * debouncing base class drops clicks that come too soon after the previous one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckPhoneImageCodeClickListener extends DebouncingOnClickListener {
  final CheckPhoneActivity_ViewBinding binding;
  final CheckPhoneActivity activity;

  CheckPhoneImageCodeClickListener(CheckPhoneActivity_ViewBinding binding,
      CheckPhoneActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickGetCodeImage();
  }
}
