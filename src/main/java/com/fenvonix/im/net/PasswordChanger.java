/*
 * Changes the logged-in account's password through Smack's in-band registration manager on the
 * owner's connection. On success it emits the new password and completes; any exception goes to
 * onError.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smackx.iqregister.AccountManager;

class PasswordChanger implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String password;

    PasswordChanger(SmackImpl owner, String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        changeAccountPassword((Subscriber<? super String>) o);
    }

    public void changeAccountPassword(final Subscriber<? super String> subscriber) {
        // Logs the calling thread because changePassword waits for the server's reply, so this
        // should run off the Android main thread.
        Logger.logDebug("修改密码线程：" + Thread.currentThread());
        AccountManager manager = AccountManager.getInstance(owner.getConnection());
        try {
            manager.changePassword(password);
            subscriber.onNext(password);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
