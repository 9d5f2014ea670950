/*
 * Applies a fetched picture-and-nickname record to the member detail screen and caches it in the
 * local LitePal database. It writes the nickname, or the fallback name when the nickname is empty,
 * into both name views, stores the picture URL on the activity and loads the avatar with Glide.
 * Only when the activity has a group id does it update or insert the GroupMemberDb row keyed by
 * login jid, group id and member jid.
 */
package com.fenvonix.im.ui.group;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.AvatarLoader;

import java.util.List;

import org.litepal.crud.DataSupport;
import rx.functions.Action1;
import com.bumptech.glide.Glide;

class GroupMemberDetailLoadCallback implements Action1 {
  final GroupMemberDetailActivity activity;
  final String defaultName;

  GroupMemberDetailLoadCallback(GroupMemberDetailActivity activity, String defaultName) {
    this.activity = activity;
    this.defaultName = defaultName;
  }

  @Override
  public void call(Object value) {
    bindUserInfo((UserPicAndNameBean) value);
  }
  public void bindUserInfo(UserPicAndNameBean user) {
    // Both name views get the same text because the gender check in the info callback only chooses
    // which one is visible.
    activity.mTvName.setText(TextUtils.isEmpty(user.getNickName()) ? defaultName : user.getNickName());
    activity.mTvNameGril.setText(TextUtils.isEmpty(user.getNickName()) ? defaultName : user.getNickName());
    activity.mTvNickname.setText("");
    activity.avatarUrl = user.getPic();

    AvatarLoader.loadAvatar(Glide.with(activity), user.getPic(), activity.mIvAvatar);

    // store the member's avatar and nickname locally
    if (!TextUtils.isEmpty(activity.groupId)) {
      // This fresh object is only kept when no stored row matches; otherwise it is replaced by the
      // found row.
      GroupMemberDb member = new GroupMemberDb();
      List<GroupMemberDb> members = DataSupport.where("loginJid = ? and gid = ? and jid = ?",
          activity.getLoginJid(), activity.groupId, activity.memberJid).find(GroupMemberDb.class);
      // When several rows match, only the first one is updated.
      if (members != null && members.size() > 0) {
        // update avatar
        member = members.get(0);
        member.setAvatarPath(user.getPic());
        member.setNickName(user.getNickName());
        // update(id) writes the changed avatar and nickname fields to the stored row with that id.
        member.update(member.getId());
      } else {
        // save avatar
        member.setLoginJid(activity.getLoginJid());
        member.setGid(activity.groupId);
        member.setJid(activity.memberJid);
        // The raw nickname is stored even when empty; the defaultName fallback applies only to the
        // displayed text.
        member.setNickName(user.getNickName());
        member.setAvatarPath(user.getPic());
        member.save();
      }
    }
  }
}
