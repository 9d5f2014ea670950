/*
 * Handles the UMeng social authorization callbacks for linking a third-party account. onStart
 * shows progress, and the complete, error and cancel callbacks each hide it. On success the
 * returned openid goes to the presenter in either the WeChat slot or the QQ slot, with the other
 * slot left empty. Errors and cancellations end with a toast.
 */
package com.fenvonix.im.ui.mine.activity;

import android.util.Log;
import android.widget.Toast;

import com.fenvonix.im.utils.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class PersonalInfoUMAuthListener implements UMAuthListener {
    final PersonalInfoActivity activity;

    PersonalInfoUMAuthListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.showProgress();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.hideProgress();
        // 只记录返回的字段名，不记录令牌等内容
        Log.d("umengsocial", "授权成功：" + data.keySet().toString());
        Logger.logDebug("授权成功：" + data.keySet().toString());

        // Both ids start empty, so only the slot for the reporting platform carries the openid.
        // For example, WEIXIN with openid "abc" calls updateThirdId("abc", "").
        String wx_id = "";
        String qq_id = "";
        String id = data.get("openid");
        if (platform == SHARE_MEDIA.WEIXIN) {
            wx_id = id;
            activity.presenter.updateThirdId(wx_id, qq_id);
        } else {
            qq_id = id;
            activity.presenter.updateThirdId(wx_id, qq_id);
        }


    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.hideProgress();
        // The throwable's toString output is appended to the toast text.
        Toast.makeText(activity.getApplicationContext(), "授权失败：" + t,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.hideProgress();
        Toast.makeText(activity.getApplicationContext(), "取消授权",
                Toast.LENGTH_SHORT).show();
    }
}
