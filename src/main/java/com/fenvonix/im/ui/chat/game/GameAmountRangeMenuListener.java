/*
 * Toolbar menu handler for the amount-range screen: a tap on the item with id create_group_chat
 * calls the activity's submit, and every tap is reported as handled by returning true.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;

class GameAmountRangeMenuListener implements Toolbar.OnMenuItemClickListener {
  final GameAmountRangeActivity activity;

  GameAmountRangeMenuListener(GameAmountRangeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()){
      case R.id.create_group_chat:{
        activity.submit();
      }
      break;
    }
    return true;
  }
}
