/*
 * Removes the game group row and its stored history whichever menu entry is chosen, since the
 * index is not checked.
 */
package com.fenvonix.im.ui.main.adapter;

import android.content.DialogInterface;

class GameGroupMenuClickListener implements DialogInterface.OnClickListener {
  final GameGroupLongClickListener parent;

  GameGroupMenuClickListener(GameGroupLongClickListener parent) {
      this.parent =parent;
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    parent.adapter.removeChatItem(parent.chatItem, parent.position);
   }
}
