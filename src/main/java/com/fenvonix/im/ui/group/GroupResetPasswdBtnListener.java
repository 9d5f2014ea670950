/*
 * Debounced click listener created with the reset password view binding; each click ButterKnife's
 * base class lets through calls the activity's onClickBtn.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupResetPasswdBtnListener extends DebouncingOnClickListener {
  final GroupResetPasswdActivity_ViewBinding binding;
  final GroupResetPasswdActivity activity;

  GroupResetPasswdBtnListener(GroupResetPasswdActivity_ViewBinding binding, GroupResetPasswdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBtn();
  }
}
