/*
 * Forwards a debounced click to PayPasswdActivity.onClickShowKeboard, passing the clicked view
 * cast to TextView. ButterKnife's DebouncingOnClickListener ignores further clicks until the
 * current one has been handled.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PayPasswdKeyboardClickListener extends DebouncingOnClickListener {
  final PayPasswdActivity_ViewBinding binding;
  final PayPasswdActivity activity;

  PayPasswdKeyboardClickListener(PayPasswdActivity_ViewBinding binding, PayPasswdActivity activity ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
      // castParam throws if the view is not a TextView, and its message names doClick and
      // onClickShowKeboard.
      activity.onClickShowKeboard(Utils.castParam(p0,"doClick",0,"onClickShowKeboard",0,TextView.class));
     }
}
