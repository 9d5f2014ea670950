/*
 * Handles the confirm button of an account-entry dialog. It reads the typed account and rejects a
 * blank one with a toast. Otherwise it wraps the account in a TixianTypeBean, posts it on the
 * default EventBus and closes the activity.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.model.bean.TixianTypeBean;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

class AccountInputConfirmListener implements DialogInterface.OnClickListener {
    final MyBankActivity activity;
    final EditText input;
    final String title;
    final String accountType;

    AccountInputConfirmListener(MyBankActivity activity, EditText input, String title, String accountType) {
        this.activity = activity;
        this.input = input;
        this.title = title;
        this.accountType = accountType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means input made only of spaces counts as empty and is rejected below.
        String value = input.getText().toString().trim();
        if(TextUtils.isEmpty(value)) {
            activity.showToast(title + "号不能为空");
        } else {
            TixianTypeBean tixianTypeBean = new TixianTypeBean();
            // An accountType other than weixin or alipay still posts an event, but the bean's
            // type, title and msg stay unset.
            if ("weixin".equals(accountType)) {
                tixianTypeBean.setType("3");
                tixianTypeBean.setTitle("微信");
                tixianTypeBean.setMsg(value);

            } else if ("alipay".equals(accountType)) {
                tixianTypeBean.setType("2");
                tixianTypeBean.setTitle("支付宝");
                tixianTypeBean.setMsg(value);
            }
            // The event is posted before finish(), so it goes out while the activity is still
            // alive.
            EventBus.getDefault().post(new EventCommon(164, tixianTypeBean));
            activity.finish();
        }
    }
}
