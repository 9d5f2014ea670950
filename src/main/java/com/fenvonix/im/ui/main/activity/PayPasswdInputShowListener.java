/*
 * Shows the pay-password keyboard for a tap on the bound view by calling onClickShowKeboard with
 * it. The view is cast to TextView by Utils.castParam, which throws IllegalStateException for any
 * other type.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class PayPasswdInputShowListener extends DebouncingOnClickListener {
    final PayPasswdActivity_ViewBinding binding;
    final PayPasswdActivity activity;

    PayPasswdInputShowListener(PayPasswdActivity_ViewBinding binding, PayPasswdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShowKeboard(Utils.castParam(view, "doClick", 0, "onClickShowKeboard", 0, TextView.class));
    }
}
