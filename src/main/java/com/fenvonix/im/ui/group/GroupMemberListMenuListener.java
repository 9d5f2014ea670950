/*
 * Handles the member list toolbar action: after the fast-click guard it deletes the selected
 * members in the delete list type or calls createGroup in the show-all list type; other list types
 * do nothing.
 */
package com.fenvonix.im.ui.group;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GroupMemberListMenuListener implements Toolbar.OnMenuItemClickListener {
  final GroupMemberListActivity activity;

  GroupMemberListMenuListener(GroupMemberListActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.group_all_member:
        // A fast repeat returns false, the only path that reports the item as unhandled.
        if (CommonUtils.isFastClick()) return false;

        if ("type_delete_member".equals(activity.listType)) {
          activity.deleteMembers();
        } else if ("type_show_all_member".equals(activity.listType)) {
          activity.createGroup();
        }

        break;

      default:
        break;
    }
    return true;
  }
}
