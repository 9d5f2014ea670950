/*
 * On the set-manager toolbar item, collects the jids of group members who may be chosen and opens
 * the member list in select-manager mode with them. Any other item does nothing but still returns
 * true.
 */
package com.fenvonix.im.ui.group;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;

import java.util.ArrayList;

class GroupSetManagerMenuListener implements Toolbar.OnMenuItemClickListener {
  final GroupSetManagerActivity activity;

  GroupSetManagerMenuListener(GroupSetManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    if (R.id.menu_group_set_manager == item.getItemId()) {
      ArrayList<String> list = new ArrayList<String>();
      for (GroupMemberManageBean member : activity.members) {
        // A member is a candidate only when its role is neither "10" nor "20", its pardon flag is
        // not "1" and it is not the logged-in user; a null role or flag passes these checks.
        if (!"10".equals(member.getRole())
            && !"20".equals(member.getRole())
            && !"1".equals(member.getPardon())
            && !activity.getLoginJid().equals(member.getJid())) {
          list.add(member.getJid());
        }
      }
      GroupMemberListActivity.launch(activity, activity.groupId, "", list, "type_select_manager");
    }
    return true;
  }
}
