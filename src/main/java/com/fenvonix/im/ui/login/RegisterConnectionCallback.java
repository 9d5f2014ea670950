/*
 * Reacts to the register task's stages on the activity. Start schedules the delayed login message,
 * completion reports a connection failure, and an error shows either an "already exists" message
 * or the raw error text. Both end states close the progress dialog.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.Logger;

class RegisterConnectionCallback implements TaskCallback {
    final RegisterActivity activity;

    RegisterConnectionCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Message 0 is what RegisterLoginHandler turns into a service login, after delayMillis.
        activity.handler.sendEmptyMessageDelayed(0, activity.delayMillis);
    }

    /**
     * xmpp建立连接不成功
     */
    @Override
    public void onComplete() {
        activity.showToast("连接失败，请检查网络是否正常。");
        activity.mProgressDialog.dismiss();
    }

    @Override
    public void onError(Exception e) {
        Logger.logError("error: " + e);
        String message = e.toString();
        // The check relies on the exception's toString text; any other wording falls to the
        // generic message with that text appended.
        if (message.contains("XMPPError: conflict - cancel")) {
            activity.showToast(R.string.register_account_already_exists);
        } else {
            activity.showToastLong(activity.getResources().getString(R.string.register_other_error) + ": " + message);
        }

        activity.mProgressDialog.dismiss();
    }
}
