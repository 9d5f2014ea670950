/*
 * Sends a debounced tap on the group search screen to SearchGroupActivity.onClickSearch. The
 * tapped view plays no part.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchGroupClickListener extends DebouncingOnClickListener {
    final SearchGroupActivity_ViewBinding binding;
    final SearchGroupActivity activity;

    SearchGroupClickListener(SearchGroupActivity_ViewBinding searchGroupActivity_ViewBinding, SearchGroupActivity searchGroupActivity) {
        binding = searchGroupActivity_ViewBinding;
        activity = searchGroupActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSearch();
    }
}
