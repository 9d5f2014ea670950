/*
 * Click handler built on ButterKnife's DebouncingOnClickListener that calls the group-selection
 * activity's onClickEnsure; taps arriving before the base class re-enables clicks are dropped.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnsureClickListener extends DebouncingOnClickListener {
    final SelectGroupActivity_ViewBinding binding;
    final SelectGroupActivity activity;

    EnsureClickListener(SelectGroupActivity_ViewBinding binding, SelectGroupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickEnsure();
    }
}
