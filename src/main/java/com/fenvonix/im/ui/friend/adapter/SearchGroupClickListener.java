package com.fenvonix.im.ui.friend.adapter;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

class SearchGroupClickListener implements View.OnClickListener {
    final SearchGroupAdapter adapter;

    SearchGroupClickListener(SearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are filtered out before anything else runs.
        if (CommonUtils.isFastClick()) {
            return;
        }
    }
}
