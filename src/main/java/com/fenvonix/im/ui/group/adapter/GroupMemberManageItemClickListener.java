/*
 * Row tap handler installed after a member's details load; it forwards the member id and the
 * stored remark to the adapter's click callback.
 */
package com.fenvonix.im.ui.group.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.GroupMemberDb;

class GroupMemberManageItemClickListener implements View.OnClickListener {

    private final GroupMemberManageLoader loader;
    private final GroupMemberDb resultBean;

    GroupMemberManageItemClickListener(GroupMemberManageLoader loader, GroupMemberDb resultBean) {
        this.loader = loader;
        this.resultBean = resultBean;
    }

    @Override
    public void onClick(View v) {
        // Taps go through only when no keyword is set, the keyword equals CODE_ZERO, or
        // multi-select is on; otherwise they are ignored.
        if (TextUtils.isEmpty(loader.adapter.keyword) || AppConstants.CODE_ZERO.equals(loader.adapter.keyword) || loader.adapter.multiSelect) {
            loader.adapter.clickListener.onMemberClick(loader.item.getJid(), resultBean.getRemark());
        }
    }
}
