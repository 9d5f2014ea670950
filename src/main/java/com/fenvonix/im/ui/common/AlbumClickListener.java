/*
 * Debounced click handler that forwards a tap to SelectPictureActivity.onClickFromAlbum; the
 * DebouncingOnClickListener base calls doClick only for taps it does not drop as rapid repeats.
 */
package com.fenvonix.im.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumClickListener extends DebouncingOnClickListener {
    final SelectPictureActivity_ViewBinding binding;
    final SelectPictureActivity activity;

    AlbumClickListener(SelectPictureActivity_ViewBinding binding, SelectPictureActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickFromAlbum();
    }
}
