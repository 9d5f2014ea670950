/*
 * Renames a roster contact when subscribed: it looks up the entry for jid in owner's roster, sets
 * its name, then emits an empty string and completes.
 */
package com.fenvonix.im.net;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.roster.RosterEntry;

/**
 * 修改备注
 */
class RenameRosterEntryAction implements Observable.OnSubscribe {
    final SmackImpl owner;
    final String jid ;
    final String name;

    RenameRosterEntryAction(SmackImpl owner, String jid, String name) {
        this.owner = owner;
        this.jid = jid;
        this.name = name;
    }

    @Override
    public void call(Object o) {
        renameRosterEntry((Subscriber)o);
    }

    public void renameRosterEntry(Subscriber<? super String> subscriber) {
        // Roster.getEntry returns null for a jid that is not in the roster, so jid must already be
        // a contact; only Smack errors are routed to onError.
        RosterEntry entry = owner.roster.getEntry(jid);
        try {
            entry.setName(name);
            subscriber.onNext("");
            subscriber.onCompleted();
        } catch (SmackException | XMPPException.XMPPErrorException e) {
            subscriber.onError(e);
        }
    }
}
