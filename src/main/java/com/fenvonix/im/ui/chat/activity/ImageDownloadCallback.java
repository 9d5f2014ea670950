/*
 * Retrofit callback that saves a downloaded animated image. On HTTP 200 it streams the body into a
 * new ".gif" file, shows a saved toast, inserts the file into the system gallery and broadcasts a
 * media scan. Any other status or a failed call is only logged, with no file and no toast.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageDownloadCallback implements Callback<ResponseBody> {
  final ChatImagesShowActivity activity;
  final String url;
  final String fileName;

  ImageDownloadCallback(ChatImagesShowActivity activity, String url, String fileName) {
    this.activity = activity;
    this.url = url;
    this.fileName = fileName;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // Only an exact 200 is handled; other success codes such as 206 fall to the logging branch.
    if (response.code() == 200) {
      ResponseBody body = response.body();
      String[] split = url.split("/");
      // The path is fileName used as a prefix plus the current milliseconds, so each save gets a
      // new name, e.g. prefix "dir/img_" and 1234 give "dir/img_1234.gif".
      String path = fileName + System.currentTimeMillis() + ".gif";
      // This local shadows the field, which is why the fallback below reads this.url; the name
      // worked out here is only logged.
      String url;
      try {
        // Takes the part after the last slash, e.g. ".../a/b.gif" gives "b.gif"; when the split
        // yields no element the catch uses the last 30 characters of the field url instead.
        url = split[split.length - 1];
      } catch (Exception e) {
        e.printStackTrace();
        url = this.url.substring(this.url.length() - 30, this.url.length());
        Logger.logError("ChatImagesShowActivity downLoadFile error: " + e);
      }
      Logger.logDebug("ChatImagesShowActivity url: " + url);

      try {
        // The streams start as null so the finally block closes only the ones that were actually
        // opened.
        File file = new File(path);
        InputStream is = null;
        OutputStream os = null;
        try {
          // Copies in 4096-byte chunks; read returns -1 at end of stream, and only len bytes are
          // written because the last chunk may be partial.
          byte[] buf = new byte[4096];
          int len;
          body.contentLength();
          long current = 0;
          is = body.byteStream();
          os = new FileOutputStream(file);
          while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
            current += len;
          }
          // The bytes are flushed before the gallery insert reads the file; the streams themselves
          // close only in finally.
          os.flush();
          // The toast names the storage root directory, not the full saved path.
          activity.showToastLong(String.format(activity.getString(R.string.group_qr_btn_save_toast),
              AppConstants.EXTERNAL_STORAGE_ROOT_DIR));
          Logger.logDebug("ChatImagesShowActivity 动图下载完毕，本地保存路径：" + path);

          // A failed gallery insert is caught on its own, so the media scan broadcast is still
          // sent.
          try {
            // 将动图插入系统图库
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                file.getAbsolutePath(), path, null);
          } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.logError("ChatImagesShowActivity 保存动图插入图库出错：" + e);
          }
          //发送动图刷新媒体库的广播
          activity.sendBroadcast(
              new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file
                  .getAbsolutePath())));
        } catch (IOException e) {
          e.printStackTrace();
          Logger.logError("ChatImagesShowActivity error1: " + e);
        } finally {
          // An IOException thrown while closing goes to the outer catch and is logged as error2.
          if (is != null) is.close();
          if (os != null) os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        Logger.logError("ChatImagesShowActivity error2: " + e);
      }
    } else {
      // A non-200 reply is only logged.
      Logger.logError("ChatImagesShowActivity server contact failed " + response.code());
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    // A transport failure is only logged; the user gets no message.
    Logger.logError("ChatImagesShowActivity error3: " + t);
  }
}
