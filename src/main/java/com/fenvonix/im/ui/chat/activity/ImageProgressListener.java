/*
 * Shows download progress for a raw chat image in the label held by the ImageClickListener that
 * registered this listener, and hides it when done.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

import com.fenvonix.im.utils.Logger;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.body.ProgressInfo;

class ImageProgressListener implements ProgressListener {

  final ImageClickListener holder;

  ImageProgressListener(ImageClickListener holder) {
    this.holder = holder;
  }

  @Override
  public void onProgress(ProgressInfo progressInfo) {
    // 8 is View.GONE; this brings back the label that ImageClickListener hid.
    if (8 == holder.textView.getVisibility()) {
      holder.textView.setVisibility(View.VISIBLE);
    }
    // The label shows the whole-number percent, e.g. "42%".
    holder.textView.setText(progressInfo.getPercent() + "%");
    //判断是否已经下载完成,是则隐藏进度的显示
    if (progressInfo.getPercent() == 100 || progressInfo.isFinish()) {
      // At 100 percent, or when the finish flag is set, the label is hidden right after being set,
      // so the final value is never left on screen.
      holder.textView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(long id, Exception e) {
    // Errors are only logged at debug level; the label stays as it was.
    Logger.logDebug("ChatImagesShowActivity ProgressManager onError: " + e.toString());
  }
}
