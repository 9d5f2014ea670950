/*
 * Routes a debounced tap to AddFriendActivity.onClickSearchGroup. The binding and activity
 * references are fixed at construction, and the tapped view plays no part.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendSearchGroupClickListener extends DebouncingOnClickListener {
    final AddFriendActivity_ViewBinding binding;
    final AddFriendActivity activity;

    AddFriendSearchGroupClickListener(AddFriendActivity_ViewBinding addFriendActivity_ViewBinding, AddFriendActivity addFriendActivity) {
        binding = addFriendActivity_ViewBinding;
        activity = addFriendActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSearchGroup();
    }
}
