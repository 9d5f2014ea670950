/*
 * Reads the clicked view as a CheckBox and passes its state to updateForbid as "1" when checked,
 * "0" when not; on any other view the cast fails.
 */
package com.fenvonix.im.ui.group;

import android.view.View;
import android.widget.CheckBox;

class GroupManageCheckListener implements View.OnClickListener {
  final GroupManageActivity activity;

  GroupManageCheckListener(GroupManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CheckBox cb = (CheckBox) v;
    activity.updateForbid(cb.isChecked() ? "1" : "0");
  }
}
