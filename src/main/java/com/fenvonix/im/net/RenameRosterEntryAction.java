package com.fenvonix.im.net;

import e.cs;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.roster.RosterEntry;

/**
 * 修改备注
 */
class RenameRosterEntryAction implements e.bm.a_2 {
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
        renameRosterEntry((cs)o);
    }

    public void renameRosterEntry(cs<? super String> subscriber) {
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
