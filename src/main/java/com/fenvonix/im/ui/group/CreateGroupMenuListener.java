/*
 * Handles the toolbar's create action: after a fast-click guard it invites members into the
 * existing group when the activity has a group id, or creates a new group when it has none.
 */
package com.fenvonix.im.ui.group;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class CreateGroupMenuListener implements Toolbar.OnMenuItemClickListener {
  final CreateOrInviteGroupActivity activity;

  CreateGroupMenuListener(CreateOrInviteGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.create_group_chat:
        // A fast repeat returns false, reporting the item as not handled; every other path returns
        // true.
        if (CommonUtils.isFastClick()) return false;

        if (!TextUtils.isEmpty(activity.gid)) {
          activity.inviteMembers();
        } else {
          activity.createGroup();
        }

        break;

      default:
        break;
    }
    return true;
  }
}
