/*
 * Maps the picker dialog's item index to an action on SelectAvatarActivity.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class AvatarPickerDialogListener implements DialogInterface.OnClickListener {

  final SelectAvatarActivity activity;

  AvatarPickerDialogListener(SelectAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int position) {
    // Item 0 takes a picture and item 1 opens the album. Any other index does nothing.
    if (position == 0) {
      activity.onClickTakePicture();

    } else if (1 == position) {
      activity.onClickFromAlbum();
    }
  }

}
