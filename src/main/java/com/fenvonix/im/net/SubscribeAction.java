/*
 * Rx OnSubscribe that sends a subscribe presence to jid over the manager's connection, then emits
 * one empty string and completes; if the connection is down, the subscriber gets onError instead.
 */
package com.fenvonix.im.net;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;

class SubscribeAction implements Observable.OnSubscribe {
    final SmackImpl manager;
    final String jid;

    SubscribeAction(SmackImpl manager, String jid) {
        this.manager = manager;
        this.jid = jid;
    }

    @Override
    public void call(Object s) {
        this.sendSubscribe((Subscriber) s);
    }

    public void sendSubscribe(Subscriber<? super String> subscriber) {
        Presence subscribe = new Presence(Presence.Type.subscribe);
        subscribe.setTo(jid);
        try {
            manager.connection.sendStanza(subscribe);
            subscriber.onNext("");
            subscriber.onCompleted();
        } catch (SmackException.NotConnectedException e) {
            subscriber.onError(e);
        }
    }
}
