/*
 * Runs an Alipay payment for the given order string on the newer recharge screen. The result map
 * is then posted to that screen's handler as a RechargeActivityNew.CODE_ONE message.
 */
package com.fenvonix.im.ui.mine.activity;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class RechargeNewAlipayRunnable implements Runnable {
    final RechargeActivityNew activity;
    final String url;

    RechargeNewAlipayRunnable(RechargeActivityNew activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(url, true);

        Log.i("msp", result.toString());
        // The raw result map travels in msg.obj, and the receiving handler casts it back to
        // Map<String, String>.
        Message msg = new Message();
        msg.what = RechargeActivityNew.CODE_ONE;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
