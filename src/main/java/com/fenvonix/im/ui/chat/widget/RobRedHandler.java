/*
 * Performs the red packet grab for a RedEnveGetDialog when its open tap posts message 0. It
 * chooses among the presenter's group-game call, the presenter's plain grab, and a signed HTTP
 * POST built here. The direct path serializes the grab fields as JSON and signs the method, URL, a
 * timestamp string, the body length and two MD5 digests. It then hands the reply to
 * GrepRedRainCallback, which posts it on EventBus.
 */
package com.fenvonix.im.ui.chat.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class RobRedHandler extends Handler {
    final RedEnveGetDialog dialog;

    /**
     * The implicit Handler() super call binds this handler to the looper of the thread that
     * creates the dialog, and handleMessage runs there.
     */
    RobRedHandler(RedEnveGetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored.
        if (msg.what == 0) {
            // A non-empty, non-zero group id routes to grabRedPackGame. Otherwise the presenter
            // grabs, or a direct request is sent when there is no presenter.
            if (!TextUtils.isEmpty(dialog.redPackGroupId) && !AppConstants.CODE_ZERO.equals(dialog.redPackGroupId)) {
                dialog.presenter.grabRedPackGame(dialog.userId, dialog.ownerId, dialog.redId, dialog.redPackGroupId);
            } else {
                if (dialog.presenter != null) {
                    dialog.presenter.grabPack(dialog.userId, dialog.token, dialog.userNickname, dialog.redId);
                } else {
                    // The app key enters only as a digest inside the signature and is never placed
                    // in the body.
                    String secret = AccountManager2.getInstance(dialog.activity).getAppKey();
                    String grepRedUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/red/robRed/v1";

                    // The same timestamp string goes into the signature and is passed to
                    // getInstanceGroupGame.
                    String randomStr = CommonUtils.getTimeStamp();


                    // The body takes the form {"data": {...}}, with groupNo fixed at "0" and type
                    // fixed at "4".
                    JSONObject inner = new JSONObject();
                    inner.put("user", dialog.userId);
                    inner.put("url", grepRedUrl);
                    inner.put("redId", dialog.redId);
                    inner.put("groupNo", "0");
                    inner.put("token", dialog.token);
                    inner.put("type", "4");

                    JSONObject outer = new JSONObject();
                    outer.put("data", inner);

                    String bodyStr = outer.toJSONString();

                    // Length of the exact string sent below, so the signed length matches the
                    // body.
                    final int bodyLength = bodyStr.length();

                    // 签名：方法 + 地址 + 随机串 + 请求体长度 + 密钥摘要 + 随机串与token的摘要
                    String s = "POST" + grepRedUrl + (randomStr + bodyLength +
                            CommonUtils.md5(secret) + CommonUtils.md5(randomStr + dialog.token));
                    Logger.logDebug("body length: " + bodyLength);
                    RequestBody requestBody = RequestBody.create(MediaType.parse
                            ("application/json;charset=utf-8"), bodyStr);

                    // The callback receives this handler so it can read the dialog's redId when
                    // the reply arrives.
                    ChatApiMethods.getInstanceGroupGame(randomStr, CommonUtils.md5(s)).grepRedPackGame(requestBody, null, new GrepRedRainCallback(this));
                }
            }
        }
    }
}
