/*
 * A worker thread that logs in through the shared mSmackable and reports each stage back to
 * XXService through its post methods, which run on the main handler. It reports connecting first
 * and creates mSmackable if it is absent. It then reports success, together with EventCommon(139),
 * or failure with LOGIN_FAILED.
 */
package com.fenvonix.im.service;

import com.fenvonix.im.exception.ImChainedException;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

class ConnectThread extends Thread {
    private final XXService service;
    private final String account;
    private final String password;

    ConnectThread(XXService service, String account, String password) {
        this.service = service;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        Logger.logDebug("XXService realLogin mConnectingThread 00000000000000000000000000000");
        try {
            service.postConnecting();

            if (XXService.mSmackable == null) {
                XXService.mSmackable = service.getInstance();
                Logger.logDebug("线程测试 1：" + Thread.currentThread());
            }

            boolean isLogin = XXService.mSmackable.login(account, password);
            if (isLogin) {
                Logger.logDebug("XXService Login 登录成功，向 MainActivity 发送消息。。。。。。。。。。。");
                EventBus.getDefault().post(new EventCommon(139));
                service.postConnectionScuessed();
            } else {
                service.postConnectionFailed(XXService.LOGIN_FAILED);
            }

        } catch (ImChainedException e) {
            // The failure reason joins the exception message and its cause's message; for "A"
            // caused by "B" the reason becomes "A\nB".
            String message = e.getLocalizedMessage();

            if (e.getCause() != null) {
                message += "\n" + e.getCause().getLocalizedMessage();
            }
            service.postConnectionFailed(message);
            Logger.logDebug("YaximXMPPException in doConnect():");
            e.printStackTrace();
        } finally {
            // Runs whether login succeeded, returned false or threw, so logout and realLogin find
            // no thread reference once this attempt has ended.
            if (service.mConnectingThread != null) {
                synchronized (service.mConnectingThread) {
                    service.mConnectingThread = null;
                }
            }
        }
    }
}
