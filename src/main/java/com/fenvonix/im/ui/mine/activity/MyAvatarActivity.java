/*
 * Shows the signed-in user's avatar full screen in a zoomable PhotoView and hands its toolbar menu
 * items to AvatarMenuItemClickListener. When a non-cancelled result comes back under request code
 * 129, its "path" extra is loaded into the view. That path is also posted as event 153. A
 * cancelled result is only logged.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class MyAvatarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyAvatarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_avatar);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, R.string.my_avatar_title);
        AvatarLoader.loadAvatarNoCacheSkipMemory(Glide.with(this), getLoginAvatar(), mPhotoView);

        // The items handled here come from R.menu.activity_my_avatar, which onCreateOptionsMenu
        // inflates.
        mToolbar.setOnMenuItemClickListener(new AvatarMenuItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation is checked before the request code, so a cancelled request 129 never reads
        // data.
        if (resultCode == RESULT_CANCELED) {
            Logger.logError("拍照或选择图片失败.......");
        } else {
            // Any other request code with a non-cancelled result falls through with no effect.
            if (129 == requestCode) {
                String avatarFilePath = data.getStringExtra("path");
                AvatarLoader.loadAvatarNoCacheSkipMemory(Glide.with(this), avatarFilePath, mPhotoView);
                EventBus.getDefault().post(new EventCommon(153, avatarFilePath));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_my_avatar, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
