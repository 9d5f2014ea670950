/*
 * Reacts to Mi push command results. When a "register" command succeeds, it makes the logged-in
 * account the device's only alias. It first unsets every other existing alias, then sets the
 * account as the alias.
 */
package com.fenvonix.im.service;

import android.content.Context;

import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context,message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.logDebug("小米推送返回消息：" + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 is the success case. Any other code for a register command is
            // only logged.
            if (message.getResultCode() == 0L) {
                String account = AccountManager2.getInstance(context).getAccount();
                // Keep only the current account as alias
                for (String aliasName : MiPushClient.getAllAlias(context)) {
                    Logger.logDebug("小米推送 别名: " + aliasName);
                    if (!aliasName.equals(account)) {
                        MiPushClient.unsetAlias(context, aliasName, null);
                    }
                }
                // This runs even when the account was already an alias, so the binding is set
                // again after each successful register.
                MiPushClient.setAlias(context, account, null);
                Logger.logDebug("小米推送 绑定的账号：" + account);
                Logger.logDebug("小米推送 别名：" + MiPushClient.getAllAlias(context).toString());
            } else {
                Logger.logDebug("小米推送注册失败...");
            }
        } else {
            // For commands other than "register", only the result code is logged and no alias
            // changes are made.
            Logger.logDebug("小米推送注册失败：" + message.getResultCode());
        }
    }
}
