/*
 * Toggles a friend's selection in the create-or-invite group screen: each tap adds or removes the
 * friend's jid and name in the activity's shared selectedJids and inviteeNames collections and
 * sets the row's checkbox to match.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.adapter.ViewHolder;

class CreateGroupFriendClickListener implements View.OnClickListener {
  final CreateOrInviteGroupActivity.FriendSelectAdapter adapter;
  final FriendDb friend;
  final ViewHolder holder;

  CreateGroupFriendClickListener(CreateOrInviteGroupActivity.FriendSelectAdapter adapter, FriendDb friend, ViewHolder holder) {
    this.adapter = adapter;
    this.friend = friend;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Selection is decided by jid alone; the name collection is changed in the same branch so both
    // collections change together.
    if (adapter.activity.selectedJids.contains(friend.getJid())) {
      adapter.activity.selectedJids.remove(friend.getJid());
      adapter.activity.inviteeNames.remove(friend.getName());
      holder.setChecked(R.id.cb_select_delete, false);
    } else {
      adapter.activity.selectedJids.add(friend.getJid());
      adapter.activity.inviteeNames.add(friend.getName());
      holder.setChecked(R.id.cb_select_delete, true);
    }
  }
}
