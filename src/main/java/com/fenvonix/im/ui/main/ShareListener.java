package com.fenvonix.im.ui.main;

import com.fenvonix.im.R;
import com.umeng.socialize.UMShareListener;

/**
 * Shows progress when sharing starts and hides it on every end state: cancel, error or result.
 */
class ShareListener implements UMShareListener {
    final MainActivity activity;

    ShareListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onCancel(com.umeng.socialize.c.f share_media) {
        this.activity.showToast(R.string.main_share_cancel);
        this.activity.hideProgress();
    }

    public void onError(com.umeng.socialize.c.f share_media, Throwable th) {
        this.activity.showToastLong(this.activity.getString(R.string.main_share_success) + ": " + th.toString());
        this.activity.hideProgress();
    }

    public void onResult(com.umeng.socialize.c.f share_media) {
        this.activity.showToast(R.string.main_share_success);
        this.activity.hideProgress();
    }

    public void onStart(com.umeng.socialize.c.f share_media) {
        this.activity.showProgress();
    }
}
