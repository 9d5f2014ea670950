/*
 * Records each selected member's remark name and nickname in the activity's maps keyed by jid.
 * Only the first value seen for a jid is kept; selecting the same jid again leaves the stored
 * names unchanged, and nothing is removed here.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.ui.group.adapter.GroupMemberNameAdapter;

class GroupMemberListSelectListener implements GroupMemberNameAdapter.GroupMemberNameSelectListener {
  final GroupMemberListActivity activity;

  GroupMemberListSelectListener(GroupMemberListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMemberSelected(String jid, String remarkName, String nickName) {
    if (!activity.remarkNames.containsKey(jid)) {
      activity.remarkNames.put(jid, remarkName);
    }
    if (!activity.nicknames.containsKey(jid)) {
      activity.nicknames.put(jid, nickName);
    }
  }
}
