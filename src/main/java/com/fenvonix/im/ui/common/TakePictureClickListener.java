/*
 * Debounced click handler that forwards a tap to SelectPictureActivity.onClickTakePicture; it
 * keeps the binding and activity it was built with, and its base class filters out rapid repeat
 * taps.
 */
package com.fenvonix.im.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePictureClickListener extends DebouncingOnClickListener {
    final SelectPictureActivity_ViewBinding binding;
    final SelectPictureActivity activity;

    TakePictureClickListener(SelectPictureActivity_ViewBinding binding, SelectPictureActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickTakePicture();
    }
}
