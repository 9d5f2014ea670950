/*
 * Opens the pay-password keyboard when the bound view is tapped, passing that view to
 * PayPasswdActivity.onClickShowKeboard. Utils.castParam casts it to TextView and throws
 * IllegalStateException, naming both methods, if it is not one.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PayPasswdAmountShowListener extends DebouncingOnClickListener {
    final PayPasswdActivity_ViewBinding binding;
    final PayPasswdActivity activity;

    PayPasswdAmountShowListener(PayPasswdActivity_ViewBinding binding, PayPasswdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShowKeboard(Utils.castParam(view, "doClick", 0, "onClickShowKeboard", 0, TextView.class));
    }
}
