/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.media.ShareCallbackActivity: the screen a
 * sharing app returns to with the share's result. No share is ever in flight here, so it has no
 * result to hand on and closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
