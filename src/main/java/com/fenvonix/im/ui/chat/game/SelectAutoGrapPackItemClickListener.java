/*
 * Click handler for one row in the auto-grab picker that toggles that friend in the activity's
 * selection. The jid set, the name list and the row's checkbox change together, and the ensure
 * button is refreshed after each change.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;

class SelectAutoGrapPackItemClickListener implements View.OnClickListener {
  final SelectAutoGrapPackActivity.FriendAdapter adapter;
  final FriendDb friend;
  final com.fenvonix.im.utils.adapter.ViewHolder viewHolder;

  SelectAutoGrapPackItemClickListener(SelectAutoGrapPackActivity.FriendAdapter adapter,
      FriendDb friend, com.fenvonix.im.utils.adapter.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.friend = friend;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(View view) {
    // Selection is keyed by jid, so a tap on an already selected friend always takes the deselect
    // path, whatever the size limit.
    if (adapter.activity.selectedJids.contains(friend.getJid())) {
      adapter.activity.selectedJids.remove(friend.getJid());
      adapter.activity.memberList.remove(friend.getName());
      viewHolder.setChecked(R.id.cb_select_delete, false);
      adapter.activity.updateEnsureButton();
    } else {
      // At most six users may be picked. With six already selected, a seventh tap only shows a
      // toast and leaves the checkbox and both lists unchanged.
      if (adapter.activity.selectedJids.size() >= 6) {
        adapter.activity.showToast("只能选择6名秒抢用户！");
      } else {
        adapter.activity.selectedJids.add(friend.getJid());
        adapter.activity.memberList.add(friend.getName());
        viewHolder.setChecked(R.id.cb_select_delete, true);
        // The button is refreshed after every add or remove so that it follows the new selection.
        adapter.activity.updateEnsureButton();
      }
    }
  }
}
