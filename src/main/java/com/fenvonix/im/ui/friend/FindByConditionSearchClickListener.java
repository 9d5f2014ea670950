/*
 * Calls FindByConditionActivity.onClickSearch for each tap the ButterKnife debouncing base class
 * accepts. The view argument plays no part.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindByConditionSearchClickListener extends DebouncingOnClickListener {
    final FindByConditionActivity_ViewBinding binding;
    final FindByConditionActivity activity;

    FindByConditionSearchClickListener(FindByConditionActivity_ViewBinding findByConditionActivity_ViewBinding, FindByConditionActivity findByConditionActivity) {
        binding = findByConditionActivity_ViewBinding;
        activity = findByConditionActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSearch();
    }
}
