/*
 * Forwards clicks on the check-phone SMS-code view to onClickGetSMSCode. ButterKnife's debouncing
 * base class ignores clicks that arrive too soon after an accepted one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckPhoneSmsCodeClickListener extends DebouncingOnClickListener {
  final CheckPhoneActivity_ViewBinding binding;
  final CheckPhoneActivity activity;

  CheckPhoneSmsCodeClickListener(CheckPhoneActivity_ViewBinding binding,
      CheckPhoneActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickGetSMSCode();
  }
}
