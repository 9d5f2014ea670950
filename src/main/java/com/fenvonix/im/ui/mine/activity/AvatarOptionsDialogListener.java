/*
 * Acts on the choice made in the avatar options dialog. The first entry opens SelectAvatarActivity
 * to pick a new avatar. Any other entry saves the picture shown in the photo view as a PNG named
 * after the login account under the external storage root, then shows a long toast naming that
 * folder.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

import java.io.File;

class AvatarOptionsDialogListener implements DialogInterface.OnClickListener {
    final AvatarMenuItemClickListener owner;

    AvatarOptionsDialogListener(AvatarMenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0){
            SelectAvatarActivity.start(this.owner.activity, true, 1 | 128);
        }else{
            // The directory is made first so the PNG can be written into it; mkdirs also creates
            // any missing parent folders.
            File file = new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The login avatar is a server URL, not a file: save the picture the screen shows.
            android.graphics.drawable.Drawable shown = this.owner.activity.mPhotoView.getDrawable();
            // The bitmap takes the drawable's own intrinsic size rather than the view's size.
            // Drawing onto its canvas copies the shown image into it.
            Bitmap bitmap = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            shown.draw(new android.graphics.Canvas(bitmap));
            CommonUtils.saveBitmap(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + this.owner.activity.getLoginAccount() + ".png", bitmap);
            this.owner.activity.showToastLong(String.format(this.owner.activity.getString(R.string.group_qr_btn_save_toast), AppConstants.EXTERNAL_STORAGE_ROOT_DIR));
        }
    }
}
