/*
 * Passes debounced clicks to the wallet screen's shared onClick. The clicked view is handed over
 * unchanged, so one handler method receives clicks from whatever views this listener is bound to.
 */
package com.fenvonix.im.ui.mine.activity;

class MyWalletClickListener extends butterknife.internal.DebouncingOnClickListener {
  final MyWalletActivity_ViewBinding binding;
  final MyWalletActivity activity;

  MyWalletClickListener(MyWalletActivity_ViewBinding binding, MyWalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClick(view);
  }
}
