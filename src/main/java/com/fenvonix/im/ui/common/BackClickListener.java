/*
 * Debounced handler that ShowH5Activity_ViewBinding attaches to the back icon; each tap the base
 * class lets through calls ShowH5Activity.onClickBack, which runs its own fast-click check.
 */
package com.fenvonix.im.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ShowH5Activity_ViewBinding binding;
    final ShowH5Activity activity;

    BackClickListener(ShowH5Activity_ViewBinding binding, ShowH5Activity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
