/*
 * Debounced click listener created with the swap-add-group view binding; each click ButterKnife's
 * base class lets through calls the activity's onClickAddGroup.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapAddGroupAddClickListener extends DebouncingOnClickListener {
  final SwapAddGroupActivity_ViewBinding binding;
  final SwapAddGroupActivity activity;

  SwapAddGroupAddClickListener(SwapAddGroupActivity_ViewBinding binding, SwapAddGroupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickAddGroup();
  }
}
