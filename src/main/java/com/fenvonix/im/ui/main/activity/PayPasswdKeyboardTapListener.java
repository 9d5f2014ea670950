/*
 * Forwards a debounced click to PayPasswdActivity.onClickShowKeboard with the clicked view cast to
 * TextView. The base class drops repeat clicks until the current one is handled.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PayPasswdKeyboardTapListener extends DebouncingOnClickListener {
  final PayPasswdActivity_ViewBinding binding;
  final PayPasswdActivity activity;

  PayPasswdKeyboardTapListener(PayPasswdActivity_ViewBinding binding, PayPasswdActivity activity ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      // A view that is not a TextView makes castParam throw, with the source and target method
      // names in the message.
      activity.onClickShowKeboard(Utils.castParam(view,"doClick",0,"onClickShowKeboard",0,TextView.class));

     }




}
