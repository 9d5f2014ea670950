/*
 * Confirm handler for the recommend-code dialog. It first marks the dialog as not shown. An empty
 * trimmed code gets a toast and the dialog again. Otherwise it logs in again through the presenter
 * with the user id, the encoded stored password and the code.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

class RecommendCodeClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;

    RecommendCodeClickListener(MainActivity mainActivity, EditText editText) {
        this.activity = mainActivity;
        this.input = editText;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.isRecommendDialogShown = false;
        String trim = this.input.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            this.activity.showToast("推荐码不能为空");
            this.activity.showRecommendCodeDialog();
            return;
        }
        // The stored password is passed through CommonUtils.encode before it reaches
        // loginWithToken, and the last two flags are false and true.
        this.activity.presenter.loginWithToken(this.activity.userId, CommonUtils.encode(AccountManager2.getInstance(this.activity.mContext).getPassword()), trim, false, true);
    }
}
