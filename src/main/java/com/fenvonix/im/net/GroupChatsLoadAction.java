/*
 * Rx action that takes a list of GroupChatsDb rows and passes it to onGroupChatsLoaded, whose body
 * does nothing with it.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.GroupChatsDb;

import java.util.List;
import rx.functions.Action1;

class GroupChatsLoadAction implements Action1<List<GroupChatsDb>> {

    final SmackImpl smackImpl;

    GroupChatsLoadAction(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void call(List<GroupChatsDb> groupChatsDbList) {
        onGroupChatsLoaded(groupChatsDbList);
    }

    public void onGroupChatsLoaded(List<GroupChatsDb> groupChats) {

    }

}
