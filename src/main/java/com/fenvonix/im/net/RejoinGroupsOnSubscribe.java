/*
 * When subscribed, loads the GroupChatsDb rows stored for the logged-in account and rejoins each
 * room through SmackImpl.joinGroupChatWithHistory, passing each row's stored offline date. Rejoins
 * are spaced by a 300 ms sleep on the subscribing thread. AccountManager's prepare is called
 * before the loop, and its finish and reload after it. Once all rooms are rejoined, every row's
 * offlineDate is reset to its default. The list is then emitted once and the stream completes.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.utils.AccountManager;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.litepal.crud.DataSupport;

class RejoinGroupsOnSubscribe implements Observable.OnSubscribe<List<GroupChatsDb>> {

    final SmackImpl smackImpl;

    RejoinGroupsOnSubscribe(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void call(final Subscriber<? super List<GroupChatsDb>> subscriber) {
        rejoinGroupChats(subscriber);
    }

    public void rejoinGroupChats(Subscriber<? super List<GroupChatsDb>> subscriber) {
        // The login jid comes from preferences; the same key is read again for the reset below, so
        // both steps use one account.
        List<GroupChatsDb> groupChats = DataSupport.where("loginJid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid")).find(GroupChatsDb.class);
        if (groupChats != null && groupChats.size() > 0) {
            // prepare, finish and reload run only when there is at least one group to rejoin.
            AccountManager.getInstance(CommonUtils.getContext()).prepare();
            //逐个重新加入群聊，每次间隔300毫秒
            for (GroupChatsDb groupChatsDb : groupChats) {
                smackImpl.joinGroupChatWithHistory(
                        groupChatsDb.getJid(),
                        CommonUtils.getJidName(groupChatsDb.getLoginJid()),
                        groupChatsDb.getOfflineDate(),
                        groupChatsDb.getName(), groupChatsDb.getPasswd());
                try {
                    // Sleeping on the calling thread makes the whole call slow: for 10 groups it
                    // takes at least 3 seconds. An interrupt is logged, and the loop moves on to
                    // the next group.
                    Thread.currentThread().sleep(300);
                    Logger.logError("SmackImpl 休眠后。。。。。。");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.logError("SmackImpl 休眠出错：" + e);
                }
            }
            AccountManager.getInstance(CommonUtils.getContext()).finish();
            AccountManager.getInstance(CommonUtils.getContext()).reload();

            GroupChatsDb updateGroupChats = new GroupChatsDb();
            // LitePal's updateAll skips fields holding default values unless they are marked with
            // setToDefault, so this mark is what makes the reset happen.
            updateGroupChats.setToDefault("offlineDate");
            updateGroupChats.updateAll("loginJid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"));
        }
        // The list is emitted even when it is empty, so subscribers always get exactly one value.
        subscriber.onNext(groupChats);
        subscriber.onCompleted();
    }

}
