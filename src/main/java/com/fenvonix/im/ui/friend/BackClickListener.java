package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

class BackClickListener implements View.OnClickListener {
  final NewFriendActivity activity;

  BackClickListener(NewFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Closes the screen unless CommonUtils.isFastClick() reports a repeated tap.
    if (!CommonUtils.isFastClick()) {
      activity.finish();
    }
  }
}
