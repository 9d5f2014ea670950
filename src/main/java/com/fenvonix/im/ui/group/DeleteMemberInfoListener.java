/*
 * Collects each loaded member's remark and nickname into the deletion activity's two maps, keyed
 * by member id.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.ui.group.adapter.GroupMemberManageAdapter;

class DeleteMemberInfoListener implements GroupMemberManageAdapter.GroupMemberManageOnSelectListener {

    private final DeleteMemberActivity activity;

    DeleteMemberInfoListener(DeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(String jid, String remark, String nickName) {
        // Only the first value per id is kept, because later rebinds of the same row report again
        // and are ignored here.
        if (!activity.remarkNames.containsKey(jid)) {
            activity.remarkNames.put(jid, remark);
        }
        if (!activity.nicknames.containsKey(jid)) {
            activity.nicknames.put(jid, nickName);
        }
    }
}
