/*
 * Rx callback that reads key/value entries from a ThunderManyBean list and applies them to the
 * activity. A "section" entry of the form low-high sets minThunder and maxThunder and shows
 * mLlThunderForbid. A "mineban" entry sets forbidThunder. When both were read, they are written
 * into mEtForbidNum through a format string. A null list changes nothing.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.util.List;
import rx.functions.Action1;

class SendThunderSerialDataCallback implements Action1 {
    final SendThunderSerialActivity activity;

    SendThunderSerialDataCallback(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object list) {
        applyThunderList((List<ThunderManyBean>) list);
    }

    public void applyThunderList(List<ThunderManyBean> dataList) {
        if (dataList != null) {
            String min = "";
            String max = "";
            for (ThunderManyBean bean : dataList) {
                if ("section".equals(bean.getKey())) {
                    try {
                        // Only the first two dash-separated parts are used. For example, the value
                        // "10-50" gives the range text "10-50", minThunder 10 and maxThunder 50. A
                        // value with no dash throws here and is handled below.
                        min = bean.getValue().split("-")[0] + "-" + bean.getValue().split("-")[1];
                        activity.minThunder = Integer.parseInt(bean.getValue().split("-")[0]);
                        activity.maxThunder = Integer.parseInt(bean.getValue().split("-")[1]);
                        activity.mLlThunderForbid.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // A malformed section hides the forbid row and empties min, so the summary
                        // text is not written unless a later section entry parses.
                        e.printStackTrace();
                        activity.mLlThunderForbid.setVisibility(View.GONE);
                        Logger.logError("SendThunderSerialActivity \u83b7\u53d6\u7981\u96f7\u91d1\u989d\u533a\u95f4\u51fa\u9519\uff1a" + e);
                        min = "";
                    }
                } else if ("mineban".equals(bean.getKey())) {
                    // The value goes through CommonUtils.toIntegerString before parseInt. A
                    // failure here is not caught and leaves the callback.
                    max = CommonUtils.toIntegerString(bean.getValue());
                    activity.forbidThunder = Integer.parseInt(max);
                }
            }
            // Entries are read in order, so when a key appears twice, the last one sets the values
            // shown here.
            if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                activity.mEtForbidNum.setText(String.format("\u53d1\u5305\u91d1\u989d\u533a\u95f4\u4e3a%s\u65f6\u7981%s", min, max));
            }
        }
    }
}
