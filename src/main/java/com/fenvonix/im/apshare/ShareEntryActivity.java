/*
 * An empty activity that takes all its behaviour from ShareCallbackActivity.
 */
package com.fenvonix.im.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {

}
