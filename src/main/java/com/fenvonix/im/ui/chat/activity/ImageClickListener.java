/*
 * Click handler that swaps a chat image's PhotoView over to its raw image, remembers in the
 * database that the original was loaded, and attaches progress reporting.
 */
package com.fenvonix.im.ui.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatRecordDb;

import me.jessyan.progressmanager.ProgressManager;

import uk.co.senab.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class ImageClickListener implements View.OnClickListener {
  final ChatImagesShowActivity activity;
  final UploadImgForChatBean.ImageBean bean;
  final PhotoView photoView;
  final TextView textView;

  ImageClickListener(ChatImagesShowActivity activity, UploadImgForChatBean.ImageBean bean,
      PhotoView photoView, TextView textView) {
    this.activity = activity;
    this.bean = bean;
    this.photoView = photoView;
    this.textView = textView;
  }

  @Override
  public void onClick(View view) {
    // The view's current drawable stays as the placeholder, so the view does not go blank while
    // the raw image loads. Load failures show the default image.
    Glide.with(activity)
        .load(bean.getRawImage())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .placeholder(photoView.getDrawable())
        .error(R.mipmap.default_image)
        .into(photoView);

    // The label is hidden here; ImageProgressListener shows it again once progress reports arrive.
    textView.setVisibility(View.GONE);

    // 标记该条记录已加载原图，下次直接显示原图
    if (bean != null && !TextUtils.isEmpty(bean.getId())) {
      // Only isLoadOrigin is set on this new object, so updateAll writes just that column, to "1",
      // on every row whose img_id matches the bean id.
      ChatRecordDb chatRecord = new ChatRecordDb();
      chatRecord.setIsLoadOrigin("1");
      chatRecord.updateAll("img_id = ?", bean.getId());
    }

    //点击事件发生后重新创建监听
    ProgressManager.getInstance().addResponseListener(
        bean.getRawImage(), new ImageProgressListener(this));
  }
}
