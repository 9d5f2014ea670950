/*
 * TextWatcher for a rate field that cuts the text after the decimal point down to one digit by
 * deleting the digit next to the point. Any exception is logged.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvonix.im.utils.Logger;

/**
 * 输入监听
 */

class ElevenItemRateWatcher implements TextWatcher {

    final ElevenItemRateAdapter adapter;

    ElevenItemRateWatcher(ElevenItemRateAdapter elevenItemRateAdapter) {
        this.adapter = elevenItemRateAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                String sNumber = s.toString();
                int index = sNumber.indexOf(".");
                // index > 0 skips text that starts with a point. Example: "1.23" gives index 1 and
                // divide 2, so "2" is deleted and "1.3" remains. Editing the Editable here calls
                // afterTextChanged again, which repeats the cut until only one digit remains.
                if (index > 0) {
                    int length = sNumber.length();
                    int divide = length - index - 1;
                    if (divide > 1) {
                        s.delete(index + 1, index + 2);//删除小数点后第一位
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("AdapterGameThunderSetting 设置赔率出错：" + e);
        }
    }
}
