/*
 * Handles a choice in PackReceiveRecordActivity's filter dialog by restarting the record list from
 * page one in the chosen mode.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.DialogInterface;

class FilterDialogListener implements DialogInterface.OnClickListener {
  final PackReceiveRecordActivity activity;

  FilterDialogListener(PackReceiveRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A toast repeats the chosen item's label first.
    activity.showToast(activity.menuItems[which]);
    // Index 0 loads received records; every other index takes the else branch and loads sent
    // records.
    if (which == 0) {
      activity.receiveRecords.clear();
      activity.pageIndex = 1;
      activity.loading = true;
      activity.isReceiveMode = true;
      // The list is cleared, the page is set to 1, loading is marked true and the adapter is
      // dropped before the request, so results start a fresh list; the scroll view then returns to
      // the top.
      activity.receiveAdapter = null;
      activity.presenter.getReceiveRecords(activity.getLoginAccount(), activity.pageIndex);
      activity.mScrollView.smoothScrollTo(0, 0);
    } else {
      activity.sendRecords.clear();
      activity.pageIndex = 1;
      activity.loading = true;
      activity.isReceiveMode = false;
      activity.sendAdapter = null;
      activity.presenter.getSendRecords(activity.getLoginAccount(), activity.pageIndex);
      activity.mScrollView.smoothScrollTo(0, 0);
    }
  }
}
