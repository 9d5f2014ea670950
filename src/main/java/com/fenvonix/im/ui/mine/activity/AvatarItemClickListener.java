/*
 * Handles a tap on one avatar grid cell. The first cell opens the pick dialog. Any other cell
 * decodes its built-in drawable, saves it as a PNG under the avatar directory, and returns that
 * path to SelectAvatarActivity.
 */
package com.fenvonix.im.ui.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.utils.CommonUtils;

import java.io.File;

class AvatarItemClickListener implements View.OnClickListener {
  final SelectAvatarAdapter adapter;
  final int position;
  final Integer avatarRes;

  AvatarItemClickListener(SelectAvatarAdapter adapter, int position, Integer avatarRes) {
    this.adapter = adapter;
    this.position = position;
    this.avatarRes = avatarRes;
  }

  @Override
  public void onClick(View view) {
    // Position 0 is the picker entry, so its avatarRes is never decoded.
    if (position == 0) {
      adapter.activity.showPickDialog();

    } else {

      Bitmap bitmap = BitmapFactory.decodeResource(adapter.activity.getResources(), avatarRes);

      // 保存图片到本地
      File dir = new File(AppConstants.AVATAR_DIR);
      if (!dir.exists()) {
        dir.mkdirs();
      }
      // Every preset choice reuses this single fixed file name inside the avatar directory.
      String avatarPath = AppConstants.AVATAR_DIR + "tmp_avatar.png";
      CommonUtils.prepareFile(avatarPath);

      adapter.activity.saveBitmap(avatarPath, bitmap);

      // Runs only after saveBitmap returns, so the path is handed back after the write has been
      // attempted.
      adapter.activity.returnPath(avatarPath);

    }
  }
}
