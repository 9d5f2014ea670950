/*
 * Deletes the stored friend requests from one sender for the logged-in account after the user
 * confirms, then reloads the request list.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;

import com.fenvonix.im.model.db.NewFriendDb;

import org.litepal.crud.DataSupport;

class DeleteNewFriendListener implements DialogInterface.OnClickListener {
    final NewFriendActivity activity;
    final String fromJid;
    final String loginJid;

    DeleteNewFriendListener(NewFriendActivity newFriendActivity, String loginJid, String fromJid) {
        activity = newFriendActivity;
        this.loginJid = loginJid;
        this.fromJid = fromJid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching both loginJid and fromJid removes every duplicate request from that sender and
        // leaves rows of other accounts in place.
        DataSupport.deleteAll(NewFriendDb.class, "loginJid = ? and fromJid = ?", loginJid, fromJid);
        activity.loadFriendRequests();
    }
}
