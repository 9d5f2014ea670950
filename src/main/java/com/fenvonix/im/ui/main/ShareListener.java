/*
 * Share callbacks for MainActivity. onStart shows the progress indicator, and onCancel, onError
 * and onResult each show a toast and hide it again. So progress is visible only while a share is
 * running.
 */
package com.fenvonix.im.ui.main;

import com.fenvonix.im.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final MainActivity activity;

    ShareListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onCancel(SHARE_MEDIA share_media) {
        this.activity.showToast(R.string.main_share_cancel);
        this.activity.hideProgress();
    }

    public void onError(SHARE_MEDIA share_media, Throwable th) {
        // The error toast adds the throwable's toString after the failure text, for example
        // "<failure text>: java.lang.Exception: msg".
        this.activity.showToastLong(this.activity.getString(R.string.main_share_failed) + ": " + th.toString());
        this.activity.hideProgress();
    }

    public void onResult(SHARE_MEDIA share_media) {
        this.activity.showToast(R.string.main_share_success);
        this.activity.hideProgress();
    }

    public void onStart(SHARE_MEDIA share_media) {
        this.activity.showProgress();
    }
}
