/*
 * Toolbar menu handler for YueActivity that only checks the group-all-member item. A fast repeat
 * click on that item reports the event as unhandled, and every other click is reported as handled.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GroupAllMemberMenuListener implements Toolbar.OnMenuItemClickListener {
  final YueActivity activity;

  GroupAllMemberMenuListener(YueActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    boolean retValue = true;
    int id = item.getItemId();
    switch (id) {
      case R.id.group_all_member:
        if (CommonUtils.isFastClick()) {
          retValue = false;
        }
        break;
      default:
        break;
    }
    return retValue;

  }
}
