/*
 * Acts on the chosen entry of the ordinary chat menu. Index 0 toggles pinning, index 1 removes the
 * row and its history, and any other index is only logged.
 */
package com.fenvonix.im.ui.main.adapter;

import android.content.DialogInterface;

import com.fenvonix.im.utils.Logger;

class ChatItemMenuClickListener implements DialogInterface.OnClickListener {
  final ChatItemLongClickListener parent;

    ChatItemMenuClickListener(ChatItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
          switch (which) {
              case 0: // 置顶/取消置顶
                  // top was captured when the listener was built, so a pinned row gets unpinned
                  // and an unpinned row gets pinned.
                  parent.adapter.setTopChat(parent.top, parent.chatItem.getToJid());
                  break;
              case 1: // 删除聊天项 -- 这里是所有 删除 除了 游戏群聊
                  parent.adapter.removeChatItem(parent.chatItem, parent.position);
                  break;
              default:
                  Logger.logError("ChatTabAdapter setOnLongClick error 错误的索引: " + which);
          }

}
}
