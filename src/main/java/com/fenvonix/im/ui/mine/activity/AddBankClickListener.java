/*
 * Guards the add-bank-card button by dropping rapid repeat taps and allowing at most three cards.
 * When allowed, it asks the server whether a pay password exists before going on.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.utils.CommonUtils;

class AddBankClickListener implements View.OnClickListener {
    final MyBankActivity activity;

    AddBankClickListener(MyBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // A null card list counts as zero cards. With three or more cards no request is sent and
        // only the limit toast appears.
        if (activity.bankCards == null || activity.bankCards.size() < 3) {
            ChatApiMethods.getInstance().checkHavePayPasswd(activity.getLoginAccount(), activity.getToken(), this.activity, new AddBankCheckResultAction(this));
            return;
        }
        activity.showToast("每人最多添加三张银行卡");
    }
}
