/*
 * Debounced click handler built on Butter Knife's DebouncingOnClickListener; each accepted click
 * calls BecomeVipGroupActivity.onClickEnsure.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnsureClickListener2 extends DebouncingOnClickListener {
  final BecomeVipGroupActivity_ViewBinding binding;
  final BecomeVipGroupActivity activity;

  EnsureClickListener2(BecomeVipGroupActivity_ViewBinding binding,
      BecomeVipGroupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
