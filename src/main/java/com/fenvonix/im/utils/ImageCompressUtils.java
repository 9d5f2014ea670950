/*
 * Downscales an image file in two steps, a power-of-two sample size while decoding and then an
 * exact scale, and writes the result as a JPEG in the cache directory. When the file cannot be
 * decoded or written, the original file is returned, so the caller gets a usable file in both
 * cases.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片：按宽高缩小后存成 JPEG，放在缓存目录
 */
public class ImageCompressUtils {
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 90;

    /**
     * 压缩后的文件路径；不能压缩时返回原路径
     */
    public static String compress(Context context, String path) {
        // Width and height of 0 select the 1280-pixel default on both sides.
        File file = compress(context, path, 0, 0, DEFAULT_QUALITY);
        return file.getAbsolutePath();
    }

    /**
     * 缩到不超过 width x height（为 0 时按 MAX_SIDE），以 quality 存成 JPEG；不能解码时返回原文件
     */
    public static File compress(Context context, String path, int width, int height, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without allocating pixels; a
        // missing or non-image file leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new File(path);
        }
        // Requested limits above MAX_SIDE are capped to it.
        int maxWidth = width > 0 ? Math.min(width, MAX_SIDE) : MAX_SIDE;
        int maxHeight = height > 0 ? Math.min(height, MAX_SIDE) : MAX_SIDE;
        int sample = 1;
        // Sample doubles while one more halving would still reach a limit. For 4000x3000 with
        // limit 1280: sample 1 gives 2000≥1280 so it doubles, and sample 2 gives 1000 and 750, so
        // it stops at 2 and decodes 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        // The sampled bitmap can still exceed the limit, so one factor fitting both sides is
        // applied. For 2000x1500, min(1280/2000, 1280/1500)=0.64 gives 1280x960.
        if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size is unchanged, and
            // recycling it then would free the bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out;
        } catch (IOException e) {
            Logger.logError("ImageCompressUtils 压缩出错：" + e);
            return new File(path);
        } finally {
            // The bitmap is recycled after both success and failure, so nothing may use it once
            // this method returns.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
