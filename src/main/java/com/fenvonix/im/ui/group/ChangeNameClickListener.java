/*
 * Debounced click handler that forwards each accepted click to
 * GroupChatInfoActivity.onClickChangeName; the view binding kept in a field is not used here.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeNameClickListener extends DebouncingOnClickListener {
    final GroupChatInfoActivity_ViewBinding binding;
    final GroupChatInfoActivity activity;

    ChangeNameClickListener(GroupChatInfoActivity_ViewBinding binding, GroupChatInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickChangeName();
    }
}
