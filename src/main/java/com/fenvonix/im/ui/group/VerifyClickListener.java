/*
 * Debounced click handler that forwards each accepted click to
 * GroupChatInfoActivity.onClickVerify; it keeps the view binding without using it.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyClickListener extends DebouncingOnClickListener {
    final GroupChatInfoActivity_ViewBinding binding;
    final GroupChatInfoActivity activity;

    VerifyClickListener(GroupChatInfoActivity_ViewBinding binding, GroupChatInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickVerify();
    }
}
