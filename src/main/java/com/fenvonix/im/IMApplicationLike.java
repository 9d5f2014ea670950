package com.fenvonix.im;

import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.litepal.LitePalApplication;

/**
 * The application. As a LitePalApplication it is the context that LitePal and
 * CommonUtils.getContext() hand out; Glide picks up utils.GlideConfiguration from the manifest.
 */
public class IMApplicationLike extends LitePalApplication {

    /**
     * -1 while the process has not passed through WelcomActivity (the system restored it on another
     * screen, which BaseActivity.onResume reports as EventCommon 169); WelcomActivity sets 0.
     */
    public static int AppStatus = -1;

    // 小米推送的 app id / key（占位，同微信 app id）
    private static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // 友盟 第三方登录（微信、QQ）
        UMShareAPI.get(this);
        // 小米推送：注册结果由 service.MiMessageReceiver 处理
        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
    }
}
