/*
 * Background job of the clear-chat flow: it looks up every friend and every group chat stored for
 * the logged-in account and deletes each one's chat history. It then reports one result to the
 * subscriber. SettingActivity runs it on the IO scheduler and delivers the result on the main
 * thread.
 */
package com.fenvonix.im.ui.mine;

import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.litepal.crud.DataSupport;

class ClearChatOnSubscribe implements Observable.OnSubscribe {
    final SettingActivity activity;

    ClearChatOnSubscribe(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        clearChatHistory((Subscriber)obj);
    }

    public void clearChatHistory(Subscriber<? super String> subscriber){
        try{
            String loginJid = activity.getLoginJid();

            List<FriendDb> friendDbs = DataSupport.where("loginJid = ?", loginJid).find(FriendDb.class);
            List<GroupChatsDb> groupChatsDbs = DataSupport.where("loginJid = ?",loginJid).find(GroupChatsDb.class);

            for(FriendDb db:friendDbs){
                ModelImpl.getInstance(activity.mContext).deleteChatHistory(db.getJid());
            }

            for(GroupChatsDb groupChatsDb:groupChatsDbs){
                ModelImpl.getInstance(activity.mContext).deleteChatHistory(groupChatsDb.getJid());
            }
            // Reached even when both lists are empty, so success means nothing failed, not that
            // anything was deleted.
            subscriber.onNext("success");
            subscriber.onCompleted();
        }catch(Exception e){
            subscriber.onError(e);
        }
    }
}
