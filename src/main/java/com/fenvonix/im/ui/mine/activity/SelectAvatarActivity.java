/*
 * Lets the user pick an avatar image by camera or gallery, optionally crops it, and hands the file
 * path back to the calling activity. onCreate binds the views, fills a grid with built-in avatar
 * drawables and checks camera and storage permissions. The action panel is shown only once both
 * permissions are held. Each choice starts another activity for a result, and onActivityResult
 * turns the returned or pre-created Uri into a path or starts a crop. A cropped bitmap is saved
 * under AppConstants.AVATAR_DIR. Each successful pick ends in returnPath, which sets result code
 * 130 with a path extra and finishes.
 */
package com.fenvonix.im.ui.mine.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.FileUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PermissionSettingsDialog.PermissionDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectAvatarActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_llayout)
    LinearLayout mIdLlayout;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_choice)
    TextView mTvChoice;

    @BindView(R.id.grid_view)
    GridView mGridView;

    /**
     * Read from the isCrop extra; when true, the picked image goes through startCrop before a path
     * is returned.
     */
    private Boolean isCrop = false;

    private String firstItem;
    private String secondItem;

    /**
     * A content Uri created before launching the camera so the photo is written there. It is
     * deleted if the capture is cancelled and used as a fallback when the result carries no data
     * Uri.
     */
    private Uri cameraUri;

    /**
     * Request codes for the three child activities, matched in onActivityResult to tell their
     * results apart.
     */
    private final int requestCodeCamera = 111;
    private final int requestCodeAlbum = 112;
    private final int requestCodeCrop = 113;

    /**
     * The grid's contents: the icon_select_avatar_first mipmap first, then whichever default
     * avatars exist.
     */
    private List<Integer> avatarIds = new ArrayList<>();

    /**
     * The caller gets the outcome in its onActivityResult under requestCode, with the path in the
     * path extra when the result code is 130.
     */
    public static void start(Activity activity, boolean isCrop, int requestCode) {
        Intent intent = new Intent(activity, SelectAvatarActivity.class);
        intent.putExtra("isCrop", isCrop);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start, but firstItem and secondItem relabel the take-picture and choose-picture
     * entries; null or empty values keep the layout's text.
     */
    public static void startWithItems(Activity activity, boolean isCrop, String firstItem, String secondItem, int requestCode) {
        Intent intent = new Intent(activity, SelectAvatarActivity.class);
        intent.putExtra("isCrop", isCrop);
        intent.putExtra("firstItem", firstItem);
        intent.putExtra("secondItem", secondItem);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture_new);
        ButterKnife.bind(this);

        initData();
        initAvatarGrid();

        // Runs after binding because both outcomes change the visibility of mIdLlayout.
        checkPermissions();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.select_picture_new_title);

        isCrop = getIntent().getBooleanExtra("isCrop", false);

        firstItem = getIntent().getStringExtra("firstItem");
        secondItem = getIntent().getStringExtra("secondItem");
        if (!TextUtils.isEmpty(firstItem)) {
            mTvPicture.setText(firstItem);
        }

        if (!TextUtils.isEmpty(secondItem)) {
            mTvChoice.setText(secondItem);
        }
    }

    private void initAvatarGrid() {
        avatarIds.add(R.mipmap.icon_select_avatar_first);
        // Builds the names avatar_default_00 to avatar_default_31, zero-padding below 10: i=7
        // gives avatar_default_07 and i=12 gives avatar_default_12.
        for (int i=0; i<32; ++i) {
            String name = "avatar_default_";
            if (i < 10) {
                name += "0" + i;
            } else {
                name += i;
            }
            int resId = getResources().getIdentifier(name, "mipmap", mContext.getPackageName());
            // getIdentifier returns 0 when no mipmap has that name, so missing avatars are skipped
            // rather than added as invalid ids.
            if (0 < resId) {
                avatarIds.add(resId);
            }
        }

        mGridView.setAdapter(new SelectAvatarAdapter(this, mContext, R.layout.item_grid_view_default_avatar, avatarIds));
    }

    //弹出对话框
    final void showPickDialog() {
        new AlertDialog.Builder(this)
                .setItems(getResources().getStringArray(R.array.select_avatar_dialog),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 of the select_avatar_dialog array opens the camera; any
                                // other index opens the album.
                                if (0 == which) {
                                    onClickTakePicture();
                                } else {
                                    onClickFromAlbum();
                                }
                            }
                        }).create().show();

    }

    private void checkPermissions() {
        // This code must equal the one checked in onPermissionsGranted, or a grant would not
        // reveal the panel.
        int REQUEST_PHOTO = 131;
        String[] params = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // If both permissions are already held, the panel is shown at once. Otherwise
        // EasyPermissions asks and reports back through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, params)) {
            Logger.logDebug("--------->权限允许");
            mIdLlayout.setVisibility(View.VISIBLE);
        } else {
            Logger.logDebug("--------->权限被拒");
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_permission_camera_and_read_write_external_storage),
                    REQUEST_PHOTO, params);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // some permissions have been granted
        int REQUEST_PHOTO = 131;
        // Only a grant for request 131 shows the panel; other codes are ignored.
        if (REQUEST_PHOTO == requestCode) {
            mIdLlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.logDebug("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Hides the action panel whenever a requested permission is refused.
        mIdLlayout.setVisibility(View.GONE);

        int REQUEST_SETTINGS = 126;
        // When a permission is permanently denied, a settings dialog is shown with request code
        // 126. onActivityResult re-runs checkPermissions for that code when the result code is 0.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new PermissionDialogBuilder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.request_permission_camera_and_read_write_external_storage))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setCancelable(false)
                    .setRequestCode(REQUEST_SETTINGS)
                    .build()
                    .show();
        }
    }

    @OnClick(R.id.tv_picture)
    public void onClickTakePicture() {
        // The capture starts only when CommonUtils.isFastClick() returns false.
        if (!CommonUtils.isFastClick()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, timeStamp);
            // Inserts a MediaStore image row titled with the current time in yyyy_MM_dd_HH_mm_ss
            // form. EXTRA_OUTPUT points the camera at it, and the Uri is kept in cameraUri for the
            // result.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, requestCodeCamera);
        }
    }

    @OnClick(R.id.tv_choice)
    public void onClickFromAlbum() {
        if (!CommonUtils.isFastClick()) {
            // ACTION_PICK is limited to image types, and the chosen item's Uri comes back as the
            // result data.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, requestCodeAlbum);
        }
    }

    @OnClick(R.id.tv_cancle)
    public void onClickCancle() {
        finish();
    }

    /**
     * Takes a View so it can serve as a click handler; it finishes only when isFastClick() returns
     * false.
     */
    public void onClickView(View view){
        if (!CommonUtils.isFastClick()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug("---->onActivityResult requestCode: "+ requestCode + "   resultCode: "+ resultCode);
        int REQUEST_SETTINGS = 126;
        // Result code 0 is Activity.RESULT_CANCELED. A cancelled camera capture leaves the
        // pre-inserted MediaStore row unused, so it is deleted. No path is returned and the
        // activity stays open.
        if (0 == resultCode) {
            // Returning from the settings screen re-checks permissions, so the panel appears if
            // they were granted there.
            if (REQUEST_SETTINGS == requestCode) {
                checkPermissions();
            }
            if (requestCodeCamera == requestCode && null != cameraUri) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }

        Uri uri = null;
        if (requestCodeCamera == requestCode) {
            // A data Uri from the camera is preferred; otherwise cameraUri, where EXTRA_OUTPUT
            // asked the camera to write, is used.
            if (null != data && null != data.getData()) {
                uri = data.getData();
            }

            if (null == uri && null != cameraUri) {
                uri = cameraUri;
            }

            if (isCrop) {
                startCrop(uri);
            } else {
                returnPath(FileUtils.getPathFromUri(this, uri));
            }

        } else if (requestCodeAlbum == requestCode) {
            // The picked item's Uri is used; the cameraUri fallback applies only if no data Uri
            // came back and a camera Uri is still held.
            if (null != data && null != data.getData()) {
                uri = data.getData();
            }

            if (null == uri && null != cameraUri) {
                uri = cameraUri;
            }

            if (isCrop) {
                startCrop(uri);
            } else {
                returnPath(FileUtils.getPathFromUri(this, uri));
            }

        } else if (requestCodeCrop == requestCode) {
            if (null != data) {
                Bundle extras = data.getExtras();
                if (null != extras) {
                    // Because startCrop sets return-data, the cropped image arrives as a Bitmap
                    // under the data extra rather than as a file.
                    Bitmap photo = extras.getParcelable("data");
                    File file = new File(AppConstants.AVATAR_DIR);
                    // Creates the avatar directory, parents included, before saving into it.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file name is built from getLoginJid() with a .png suffix. A new crop for
                    // the same login therefore replaces the previous file, since FileOutputStream
                    // truncates it.
                    saveBitmap(AppConstants.AVATAR_DIR + getLoginJid() + ".png", photo);
                    returnPath(AppConstants.AVATAR_DIR + getLoginJid() + ".png");
                }
            }
        }
    }

    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");

        // Counts the activities that handle the crop action; that count picks one of the three
        // branches below.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();

        // With no crop handler, the uncropped image's path is returned directly.
        if (0 == size) {
            returnPath(FileUtils.getPathFromUri(this, uri));
        } else if (1 == size) {
            intent.setData(uri);
            // Requests a 300x300 output at a 1:1 aspect, scaled and returned inline as a Bitmap,
            // which the requestCodeCrop branch reads.
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);

            // A copy is pinned to the single handler's component, so the crop opens in that
            // activity directly.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, requestCodeCrop);
        } else {
            // With several crop handlers, a toast is shown and the image is returned uncropped.
            showToast("crop more.......");
            returnPath(FileUtils.getPathFromUri(this, uri));
        }
    }

    void returnPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        // Callers read the path extra under result code 130.
        setResult(130, intent);
        finish();
    }

    /**
     * 保存头像图片
     *
     * @param strPath 路径
     * @param bitmap 图片
     */
    public void saveBitmap(String strPath, Bitmap bitmap) {
        // Failures while creating, writing or flushing are printed and not rethrown. The finally
        // block closes the stream whenever it was opened.
        File file = new File(strPath);
        FileOutputStream out = null;
        try {
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
