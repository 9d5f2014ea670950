package com.fenvonix.im.ui.main.fragment;

import android.widget.ImageView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.AvatarLoader;

import rx.Subscriber;
import com.bumptech.glide.Glide;

class FriendInfoBinder extends Subscriber<Object> {
    final FriendInfoFetcher parent;

    FriendInfoBinder(FriendInfoFetcher parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        bindFriendView((FriendDb) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed; the row keeps its old name and avatar.
        e.printStackTrace();
    }

    /**
     * o2 is the same object as parent.friend, which the saver already updated, so the new name and
     * avatar are shown, unless the row was recycled for another entry while the reply was on its
     * way.
     */
    public void bindFriendView(FriendDb o2) {
        int position = parent.holder.getPosition();
        if (position >= parent.adapter.getCount() || parent.adapter.getItem(position) != parent.friend) {
            return;
        }
        parent.holder.setText(R.id.tv_name, parent.friend.getName());
        AvatarLoader.loadAvatar(Glide.with(parent.adapter.fragment),
                parent.friend.getAvatarPath(),
                (ImageView) parent.holder.getView(R.id.iv_avatar));
    }
}
