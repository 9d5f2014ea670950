/*
 * Receives the Alipay result message for the newer recharge screen and reports the outcome. A
 * CODE_ONE message's map is wrapped in PayResult. Status "9000" shows a success toast and finishes
 * the screen; any other status shows a failure toast.
 */
package com.fenvonix.im.ui.mine.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvonix.im.ui.mine.alipay.PayResult;

import java.util.Map;

class RechargeNewPayHandler extends Handler {
    final RechargeActivityNew activity;

    RechargeNewPayHandler(RechargeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // Alipay result posted by the pay runnable
            case RechargeActivityNew.CODE_ONE: {
                // msg.obj has to be the Map<String, String> posted by RechargeNewAlipayRunnable,
                // or this cast fails.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}
