/*
 * Forwards clicks on the add-bank next button to the activity's onClickNext. ButterKnife's
 * DebouncingOnClickListener drops any click that comes too soon after the previous one.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBankNextClickListener extends DebouncingOnClickListener {
  final AddBankActivity_ViewBinding binding;
  final AddBankActivity activity;

  AddBankNextClickListener(AddBankActivity_ViewBinding binding, AddBankActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickNext();
  }
}
