/*
 * Forwards a click on the bound view to SwapPersonalInfoActivity.onClickAddFriend. The debouncing
 * base class drops a second tap that arrives before the first is handled, so the request is made
 * once.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwapAddFriendListener extends DebouncingOnClickListener {
    final SwapPersonalInfoActivity_ViewBinding binding;
    final SwapPersonalInfoActivity activity;

    SwapAddFriendListener(SwapPersonalInfoActivity_ViewBinding binding, SwapPersonalInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickAddFriend();
    }
}
