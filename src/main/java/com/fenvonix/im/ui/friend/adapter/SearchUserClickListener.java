/*
 * Opens the member detail page for a tapped user search result, after the fast-click guard lets
 * the tap through.
 */
package com.fenvonix.im.ui.friend.adapter;

import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.SearchUserBean;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class SearchUserClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final SearchUserBean bean;

    SearchUserClickListener(SearchUserAdapter adapter, SearchUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The full jid is built as the username plus "@" plus SERVER_HOST, so "alice" becomes
        // "alice@" followed by the host; the first argument is passed empty.
        GroupMemberDetailActivity.launchWithDetails(adapter.context, "",
                bean.getUsername() + "@" + AppConstants.SERVER_HOST, bean.getNickName(), bean.getPic());
    }
}
