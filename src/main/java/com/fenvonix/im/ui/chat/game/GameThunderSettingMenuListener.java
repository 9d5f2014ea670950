/*
 * Toolbar menu handler for the thunder-setting screen. Its edit item sends the group id, amount,
 * multiple, pack count, outDeathAccount and rawAmount held by the activity to the presenter for
 * saving, and passes the activity along.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GameThunderSettingMenuListener implements Toolbar.OnMenuItemClickListener {
  final GameThunderSettingActivity activity;

  GameThunderSettingMenuListener(GameThunderSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch(item.getItemId()){
      case R.id.group_edit_announ:{
        // If CommonUtils reports the tap as coming too fast after the last one, the handler
        // returns false, which marks the event unhandled, and nothing is saved.
        if (CommonUtils.isFastClick()){
          return false;
        }
        activity.presenter.saveGameSetting(activity.groupId,activity.amount,activity.multiple,activity.packCount,activity.outDeathAccount,activity.rawAmount,activity);
      }
      break;
      default:
        break;
    }
    return true;
  }
}
