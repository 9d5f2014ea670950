/*
 * Long-press handler for game group rows. It shows a dialog built from the game group menu array
 * and passes the choice to GameGroupMenuClickListener, which removes the row.
 */
package com.fenvonix.im.ui.main.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;

class GameGroupLongClickListener implements View.OnLongClickListener {
  final ChatTabAdapter adapter;
  final ChatItemDb chatItem;
  final int position;

  GameGroupLongClickListener(ChatTabAdapter adapter, ChatItemDb chatItem, int position) {
      this.adapter = adapter;
      this.chatItem = chatItem;
      this.position = position;
   }

  @Override
  public boolean onLongClick(View p0) {
    // 游戏群聊 只有一个 删除聊天项
          new AlertDialog.Builder(adapter.context)
                            .setItems(adapter.context.getResources().getStringArray(R.array.chat_tab_long_click_item_game_group), new GameGroupMenuClickListener(this))
                            .create()
                            .show();
          // Returning true consumes the long press, so no click is also delivered.
          return true;
}

     
}
