/*
 * Forwards a click on a bound view to the record activity's onClickMore; the debouncing base class
 * drops rapid repeat taps before doClick runs, so one burst of taps gives one call.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PackReceiveRecordClickListener extends DebouncingOnClickListener {
  final PackReceiveRecordActivity_ViewBinding binding;
  final PackReceiveRecordActivity activity;

  PackReceiveRecordClickListener(PackReceiveRecordActivity_ViewBinding binding,
      PackReceiveRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickMore();
  }
}
