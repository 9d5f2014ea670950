/*
 * Looks up a room's service discovery info for RxJava. Subscribing sends a disco#info get to
 * groupId and leaves the outcome to ImageUrlListener, which receives the reply together with the
 * subscriber and a one-slot url holder.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.fenvonix.im.ui.main.MainActivity;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;

class QueryRoomInfoAction implements Observable.OnSubscribe {
    final SmackImpl owner;
    final String groupId;

    QueryRoomInfoAction(SmackImpl owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }


    @Override
    public void call(Object o) {
        queryRoomInfo((Subscriber)o);
    }

    public void queryRoomInfo(Subscriber<? super String> subscriber) {
        // An empty groupId fails at once, without any request.
        if (TextUtils.isEmpty(groupId)) {
            subscriber.onError(new RuntimeException("群组gid不能为空"));
        } else {
            final String[] url = {""};
            try {
                DiscoverInfo discoverInfo = new DiscoverInfo();
                discoverInfo.setTo(groupId);
                discoverInfo.setType(IQ.Type.get);
                // Uses the connection reachable from MainActivity.xxService rather than owner.
                // This method returns before the reply arrives and never calls onNext itself, only
                // onError when sending throws.
                MainActivity.xxService.getSmackable()
                        .getConnection().sendIqWithResponseCallback(discoverInfo, new ImageUrlListener(this, url, subscriber));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }
}
