package com.fenvonix.im.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.fenvonix.im.ui.mine.activity.SelectAvatarActivity;

/**
 * Picks a picture (camera, album or a preset, optionally cropped) and returns its path in the
 * extra "path"; the same screen as SelectAvatarActivity, started from the common package.
 */
public class SelectPictureActivity extends SelectAvatarActivity {

    public static void start(Activity activity, boolean isCrop, int requestCode) {
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("isCrop", isCrop);
        activity.startActivityForResult(intent, requestCode);
    }
}
