package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

class TapFinishListener implements uk.co.senab.photoview.e_2.d_2 {
  final ChatImagesShowActivity activity;

  TapFinishListener(ChatImagesShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(View view, float x, float y) {
    // A rapid repeat is ignored so finish is not called twice.
    if (!CommonUtils.isFastDoubleClick()) {
      activity.finish();
    }
  }
}
