/*
 * Second ConnectionListener with the same mapping as ConnectionStateListener: 171 on a normal
 * close, 138 on a close with an error, 169 on a failed reconnection and 172 on a successful one.
 * Each callback writes two log lines, one tagged for connection tests and one for reconnection
 * tests, both marked with ***. Because it posts the same codes, registering both listeners on one
 * connection posts each of these events twice.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

class DebugConnectionListener implements ConnectionListener {
    DebugConnectionListener(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void connected(XMPPConnection xMPPConnection) {
        Logger.logError("SmackImpl 连接测试 *** 已连接上服务器...");
        Logger.logError("SmackImpl 重连测试 *** 已连接上服务器...");
    }

    public void connectionClosed() {
        Logger.logError("MainActivity 掉线 *** 222222222222222222");
        // The event is posted between the log lines, so anything EventBus runs on this thread runs
        // before the closing logs.
        EventBus.getDefault().post(new EventCommon(171));
        Logger.logError("SmackImpl 连接测试 *** 连接已关闭...");
        Logger.logError("SmackImpl 重连测试 *** 连接已关闭...");
    }

    public void connectionClosedOnError(Exception exception) {
        Logger.logError("SmackImpl 连接测试 *** 连接关闭: " + exception);
        Logger.logError("SmackImpl 重连测试 *** 连接关闭: " + exception);
        // This line has no *** marker and matches the text logged by ConnectionStateListener, so
        // the two listeners can't be told apart by this line.
        Logger.logError("MainActivity 掉线 1111111111111111");
        EventBus.getDefault().post(new EventCommon(138));
    }

    public void reconnectingIn(int i) {
        Logger.logError("SmackImpl 连接测试 *** 重连中...");
        Logger.logError("SmackImpl 重连测试 *** 重连中...");
    }

    public void reconnectionFailed(Exception exception) {
        Logger.logError("SmackImpl 连接测试 *** 重连失败...");
        Logger.logError("SmackImpl 重连测试 *** 重连失败...");
        EventBus.getDefault().post(new EventCommon(169));
    }

    public void reconnectionSuccessful() {
        Logger.logError("SmackImpl 连接测试 *** 重连成功...");
        Logger.logError("SmackImpl 重连测试 *** 重连成功...");
        EventBus.getDefault().post(new EventCommon(172));
    }

    public void authenticated(XMPPConnection xMPPConnection, boolean z) {
        Logger.logError("SmackImpl 连接测试 *** 已认证...");
        Logger.logError("SmackImpl 重连测试 *** 已认证...");
    }

    final SmackImpl service;
}
