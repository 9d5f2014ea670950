/*
 * Photo-tap handler for ChatImagesShowActivity that finishes the activity on a tap, unless
 * CommonUtils.isFastClick rejects it as too quick; tap coordinates are not consulted.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.utils.CommonUtils;
import uk.co.senab.photoview.PhotoViewAttacher;

class TapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
  final ChatImagesShowActivity activity;

  TapFinishListener(ChatImagesShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    if (!CommonUtils.isFastClick()) {
      activity.finish();
    }
  }
}
