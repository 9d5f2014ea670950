/*
 * Shows a group announcement made of images and lets the creator add, delete and publish them. The
 * announcement extra is a JSON array of image objects. initView parses it into images, and
 * refreshImages turns images into imageList and hands that to the list adapter. Adding opens an
 * image picker. Each returned file is checked, larger ones are compressed, and each is uploaded on
 * its own, with EditGameAnnounUploadListener receiving each result. publish turns images back into
 * a JSON string and asks for confirmation.
 */
package com.fenvonix.im.ui.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.UploadFileMethods;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.ImageCompressUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

import java.io.File;
import java.util.ArrayList;

public class EditGameAnnounActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_add_img)
    TextView mTvAddImg;
    @BindView(R.id.listView)
    ListViewForScrollView mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    String announcement;
    boolean isCreator;

    /**
     * Starts as an empty array, so a missing or unparsable announcement still leaves a non-null,
     * empty array.
     */
    JSONArray images = new JSONArray();

    public static void start(Activity activity, String announcement, boolean isCreator) {
        Intent intent = new Intent(activity, EditGameAnnounActivity.class);
        intent.putExtra("announcement", announcement);
        intent.putExtra("isCreator", isCreator);
        activity.startActivityForResult(intent, 132);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_game_announ);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_detail_announcement);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new EditGameAnnounBackListener(this));
        mToolbar.setOnMenuItemClickListener(new EditGameAnnounMenuListener(this));
        announcement = getIntent().getStringExtra("announcement");
        isCreator = getIntent().getBooleanExtra("isCreator", false);

        if (!TextUtils.isEmpty(announcement)) {
            try {
                // If parsing fails, the error is logged and images keeps its empty starting array.
                images = JSON.parseArray(announcement);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("EditGameAnnounActivity onCreate 获取 JsonArray 失败：" + e);
            }
        }
        // Only the creator sees the add-image button.
        mTvAddImg.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        // The no-data label appears only for readers with no announcement. Creators see an empty
        // list and the add button instead.
        if (!isCreator && TextUtils.isEmpty(announcement)) {
            mTvNoData.setVisibility(View.VISIBLE);
        }
        refreshImages();
    }

    // 发布公告
    final void publish() {
        // An empty array becomes "", which selects the clear-announcement dialog. Otherwise the
        // array's JSON text is what gets confirmed.
        announcement = images.isEmpty() ? "" : images.toJSONString();
        if (TextUtils.isEmpty(announcement)) {
            showConfirmDialog(R.string.group_chat_edit_announ_publish_dialog_clear_title,
                    R.string.cancel, R.string.group_chat_edit_announ_publish_dialog_clear, false);
        } else {
            showConfirmDialog(R.string.group_chat_edit_announ_publish_dialog_title,
                    R.string.cancel, R.string.group_chat_edit_announ_publish_dialog_ok, false);
        }
    }

    @OnClick(R.id.tv_add_img)
    void onClickAddImg() {
        if (!CommonUtils.isFastClick()) {
            // Caps the announcement at 5 images, and the picker may only return what is left.
            // Example: with 3 images, the select limit is 5 − 3 = 2.
            if (imageList.size() >= 5) {
                showToast("最多添加5张图片！");
            } else {
                ImagePicker.getInstance().setSelectLimit(5 - imageList.size());
                // Request code 129 is the one onActivityResult handles.
                startActivityForResult(new Intent(this, ImageGridActivity.class),
                        129);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImagePicker.getInstance() returns a shared instance. Resetting its limit to 9 here stops
        // other screens from inheriting this screen's smaller limit.
        ImagePicker.getInstance().setSelectLimit(9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops here; any other result code is processed.
        if (resultCode == RESULT_CANCELED) {
            Logger.logError("拍照或选择图片失败.......");
            return;
        }
        // Only request 129 is handled. Any other request code falls through with nothing done.
        if (requestCode == 129) {// 本地上传图片
            if (data != null) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_result_items");

                // Each item is checked on its own. A failing item is logged and skipped, and the
                // rest still upload.
                for (ImageItem imageItem : imageItems) {
                    // A single image needs a non-empty, readable path and a non-zero file length.
                    // With several images, the item's width, height and size must also be
                    // non-zero.
                    if (imageItems.size() == 1) {// 只选着一张图片
                        if (TextUtils.isEmpty(imageItem.path) || (!new File(imageItem.path).canRead())
                                || (0 == new File(imageItem.path).length())) {
                            Logger.logError("onActivityResult 上传图片错误：文件不能读取。。。。");
                            continue;
                        }
                    } else {// 选着多张图片时
                        if (TextUtils.isEmpty(imageItem.path) || (!new File(imageItem.path).canRead()) || 0 == imageItem.width
                                || 0 == imageItem.height || 0 == imageItem.size || 0 == new File(imageItem.path).length()) {
                            Logger.logError("onActivityResult 上传图片错误：文件不能读取。。。。");
                            continue;
                        }
                    }
                    // There is one upload per accepted image. Example: three valid picks make
                    // three uploads and three listener callbacks.
                    uploadImage(imageItem);
                }
            } else {
                Logger.logError("未选择图片。。。。。。。。。。。。");
            }
        }
    }

    private void uploadImage(ImageItem imageItem) {
        File file;
        // Whether the original was chosen is sent along as "1" or "0".
        String origin = imageItem.isOrigin ? "1" : "0";
        // 根据选中图片的大小进行压缩，原图和gif图不进行压缩。
        if (imageItem.isOrigin || imageItem.path.toLowerCase().endsWith(".gif")) {// 原图、gif图
            file = new File(imageItem.path);
        } else {
            long size = imageItem.size;
            Logger.logDebug("---------->size: " + size);
            // The caps overwrite the item's own width and height, which are passed to compress.
            // Example: 4000×2500 becomes 2000×2500.
            if (imageItem.width > 2000) {
                imageItem.width = 2000;
            }
            if (imageItem.height > 3000) {
                imageItem.height = 3000;
            }
            // The size bands are in bytes, with 512000 being 500 × 1024. Files up to that size go
            // as they are. Bigger files are compressed with a smaller last argument as size grows.
            // Example: 6,000,000 bytes is above 5,242,880 but not above 10,485,760, so it gets 95.
            if (size <= 512000L) {// 文件小于500K
                file = new File(imageItem.path);
            } else if (size <= 5242880L) {// 文件大于500K，小于5M
                file = ImageCompressUtils.compress(mContext, imageItem.path, imageItem.width, imageItem.height, 98);
            } else if (size <= 10485760L) {// 文件大于5M，小于10M
                file = ImageCompressUtils.compress(mContext, imageItem.path, imageItem.width, imageItem.height, 95);
            } else if (size <= 15728640L) {// 文件大于10M，小于15M
                file = ImageCompressUtils.compress(mContext, imageItem.path, imageItem.width, imageItem.height, 92);
            } else {// 大于15M
                file = ImageCompressUtils.compress(mContext, imageItem.path, imageItem.width, imageItem.height, 90);
            }

        }
        // 上传
        UploadFileMethods.getInstance().uploadImgForChat(file, origin, String.valueOf(System.currentTimeMillis()),
                this, new EditGameAnnounUploadListener(this));
    }

    // 公告图片列表及其适配器
    ArrayList<UploadImgForChatBean.ImageBean> imageList = new ArrayList<>();
    /**
     * Created on the first refreshImages call that gets through parsing.
     */
    private BaseListAdapter<UploadImgForChatBean.ImageBean> imageAdapter = null;
    /**
     * Rebuilds imageList from images; a null array leaves the list and adapter as they are. A
     * parse error returns after clearing and partly filling the list, without updating the
     * adapter.
     */
    final void refreshImages() {
        if (images != null) {
            imageList.clear();
            try {
                for (int i = 0; i < images.size(); i++) {
                    // Each array element is turned into a string and parsed again as an ImageBean.
                    imageList.add(JSON.parseObject(images.get(i).toString(), UploadImgForChatBean.ImageBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (imageAdapter == null) {
                // The adapter is created only once. Later refreshes pass the rebuilt imageList
                // through updateData.
                imageAdapter = new EditGameAnnounImageAdapter(this, mContext, R.layout.item_show_img, imageList);
                mListView.setAdapter(imageAdapter);
            } else {
                imageAdapter.updateData(imageList);
            }
        }
    }

    // 确认是否删除图片
    void showDeleteImageDialog(int position) {
        // The tapped row's position goes to the delete listener. Cancel just closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否删除此张图片?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new EditGameAnnounImageDeleteListener(this, position)).create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    // 系统返回键
    @Override
    public void onBackPressed() {
        // Unlike EditAnnounActivity, leaving never asks for confirmation, even for the creator.
        finish();
    }

    // 发布公告确认对话框
    private void showConfirmDialog(@StringRes int titleResId, @StringRes int positiveResId,
                                   @StringRes int negativeResId, boolean isFinish) {
        // The positiveResId text labels the negative button, wired to
        // EditGameAnnounFinishListener. negativeResId labels the positive button, wired to
        // EditGameAnnounResultListener.
        AlertDialog alertDialog = new AlertDialog.Builder(EditGameAnnounActivity.this).setTitle(titleResId)
                .setNegativeButton(positiveResId, new EditGameAnnounFinishListener(this, isFinish))
                .setPositiveButton(negativeResId, new EditGameAnnounResultListener(this, isFinish)).create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the creator gets the publish menu.
        if (isCreator) {// 群主可发布公告
            getMenuInflater().inflate(R.menu.group_eidt_announ_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
