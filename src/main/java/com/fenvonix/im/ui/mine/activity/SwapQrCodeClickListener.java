/*
 * Debounced click handler from the MyQRCodeActivity binding that forwards each accepted tap to the
 * activity's onClickSwap method.
 */
package com.fenvonix.im.ui.mine.activity;

class SwapQrCodeClickListener extends butterknife.internal.DebouncingOnClickListener {
final MyQRCodeActivity_ViewBinding binding;
final MyQRCodeActivity activity;

SwapQrCodeClickListener(MyQRCodeActivity_ViewBinding binding, final MyQRCodeActivity activity) {
this.binding = binding;
this.activity = activity;
}

@Override
public void doClick(android.view.View view) {
this.activity.onClickSwap();
}
}
