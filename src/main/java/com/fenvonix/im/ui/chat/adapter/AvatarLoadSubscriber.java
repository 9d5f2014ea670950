/*
 * Handles a loaded user profile for one chat avatar: it sets the picture on the avatar view if
 * that view still belongs to the same jid, then saves the user's nickname and picture as a group
 * member row for the current login and conversation.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.widget.ImageView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.AvatarLoader;
import rx.functions.Action1;

class AvatarLoadSubscriber implements Action1 {
    final ChatAdapter adapter;
    final ImageView avatarView;
    final String jid;

    AvatarLoadSubscriber(ChatAdapter adapter, ImageView avatarView, String jid) {
        this.adapter = adapter;
        this.avatarView = avatarView;
        this.jid = jid;
    }

    @Override
    public void call(Object userObj) {
        // The emitted value must be a UserPicAndNameBean; any other type fails this cast with a
        // ClassCastException.
        onUserLoaded((UserPicAndNameBean) userObj);
    }

    public void onUserLoaded(UserPicAndNameBean user) {
        // The tag check skips the image when a recycled view now shows another sender, but the
        // member row below is saved either way.
        if (jid.equals(avatarView.getTag(R.id.iv_avatar))) {
            AvatarLoader.loadAvatar(adapter.imageLoader, user.getPic(), avatarView);
        }

        GroupMemberDb member = new GroupMemberDb();
        member.setLoginJid(adapter.loginJid);
        member.setGid(adapter.conversationJid);
        member.setJid(jid);
        member.setNickName(user.getNickName());
        member.setAvatarPath(user.getPic());
        member.setGender("");
        member.setRemark("");
        member.setRole("");
        member.save();
    }
}
