/*
 * Debounced click listener created with the group QR code view binding; each click ButterKnife's
 * base class lets through calls the activity's onClickSwap.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupQRCodeSwapListener extends DebouncingOnClickListener {
  final GroupQRCodeActivity_ViewBinding binding;
  final GroupQRCodeActivity activity;

  GroupQRCodeSwapListener(GroupQRCodeActivity_ViewBinding binding, GroupQRCodeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSwap();
  }
}
