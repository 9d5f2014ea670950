/*
 * Callback interface that reports a new connection state along with a string.
 */
package com.fenvonix.im.service;

public interface IConnectionStatusCallback {
    public void connectionStatusChanged(int connectedState, String paramString);
}
