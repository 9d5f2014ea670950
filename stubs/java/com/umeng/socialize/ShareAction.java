/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.ShareAction (share to a platform).
 * No platform client can be reached from this build, so a share starts and then reports an
 * error to its listener: nothing is shared.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the share board. With no platform to share to, the share fails at once. */
    public void open() {
        if (callback == null) {
            return;
        }
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException(
                "no share platform is available for " + (text == null ? "this share" : "\"" + text + "\"")));
    }
}
