/*
 * Handles NewFriendActivity's toolbar menu: the add_friend item opens AddFriendActivity using the
 * activity's context.
 */
package com.fenvonix.im.ui.friend;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;

class ToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
  final NewFriendActivity activity;

  ToolbarMenuItemClickListener(NewFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      // 直接去打开添加好友的activity
      case R.id.add_friend:
        AddFriendActivity.start(activity.mContext);
        break;
    }
    // Always reports the click as handled, including for ids the switch ignores.
    return true;
  }
}
