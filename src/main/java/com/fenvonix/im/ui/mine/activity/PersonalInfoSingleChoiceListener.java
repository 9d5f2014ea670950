/*
 * Sends the gender chosen in a single-choice dialog to the presenter, together with the activity's
 * account.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class PersonalInfoSingleChoiceListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;
  final String[] items;

  PersonalInfoSingleChoiceListener(PersonalInfoActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    // Dialog button clicks pass negative which values, so only real list positions reach
    // items[which].
    if (which >= 0 && which < items.length) {
      activity.presenter.updateGender(activity.account, items[which]);
    }
  }
}
