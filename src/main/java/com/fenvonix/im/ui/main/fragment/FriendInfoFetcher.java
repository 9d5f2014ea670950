/*
 * Handles one friend-info reply for a list row: FriendInfoSaver writes it to the database on an io
 * thread, then FriendInfoBinder redraws the row on the main thread. The adapter, friend and view
 * holder held here are the state both helpers read through their parent reference.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

class FriendInfoFetcher implements Action1 {
    final FriendMainTabFragment.FriendAdapter adapter;
    final FriendDb friend;
    final ViewHolder holder;

    FriendInfoFetcher(FriendMainTabFragment.FriendAdapter adapter, FriendDb friend, ViewHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void call(Object o) {
        updateAvatar((UserPicAndNameBean) o);
    }

    public void updateAvatar(UserPicAndNameBean userPicAndNameBean) {
        Observable.create(new FriendInfoSaver(this, userPicAndNameBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendInfoBinder(this));
    }
}
