/*
 * Full-screen viewer for chat pictures, with two modes chosen from the launch intent. A positive
 * "resId" extra shows that drawable in the single PhotoView. Otherwise a serialized list of image
 * beans and a start index fill a ViewPager with one prebuilt page per image. Each page picks its
 * source in order: a readable, non-empty local file for sent images, then the original if it was
 * already loaded, then the big image with a label offering the original. Tapping a photo goes to
 * TapFinishListener and page changes go to PageChangeListener. Save writes the current page as a
 * downloaded GIF or as a JPEG of its visible area.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.ServiceGeneratorFile;
import com.fenvonix.im.http.apiService.UploadFileService;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.ui.common.ImagesShowActivity;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import com.bumptech.glide.Glide;

public class ChatImagesShowActivity extends BaseActivity {


    @BindView(R.id.iv_image)
    PhotoView mIvImage;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_save)
    ImageView mIvSave;

    /**
     * Index of the page on screen. It starts at the intent's "current" value and is used by
     * onClickSave to pick the page to save.
     */
    int currentIndex;
    private int imageResId;

    /**
     * photoViews and pageViews are filled in step with imageList, so one index refers to the same
     * image in all three.
     */
    private List<PhotoView> photoViews = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private ArrayList<UploadImgForChatBean.ImageBean> imageList;

    /**
     * 查看大图
     *
     * @param index      当前查看图片的索引
     */
    public static void startWithList(Context activity, ArrayList<UploadImgForChatBean.ImageBean> imgUrlList, int index) {
        // The list is stored as a Serializable under "pathList", and initView casts it back to the
        // same type.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ChatImagesShowActivity.class);
        bundle.putSerializable("pathList", imgUrlList);
        bundle.putInt("current", index);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 查看大图
     */
    public static void startWithResId(Context activity, int resId) {
        Intent intent = new Intent(activity, ImagesShowActivity.class);
        intent.putExtra("resId", resId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_images);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // getExtras() must be non-null. getInt returns 0 when "resId" is absent, so a list launch
        // drops to the else branch.
        imageResId = getIntent().getExtras().getInt("resId");

        // In resource mode the pager gets no adapter and photoViews stays empty.
        if (imageResId > 0) {
            mIvImage.setImageResource(imageResId);
        } else {
            currentIndex = getIntent().getExtras().getInt("current");
            imageList = (ArrayList<UploadImgForChatBean.ImageBean>) getIntent().getExtras().getSerializable("pathList");
            // A missing list closes the screen at once, before any page is built.
            if (imageList == null) {
                showToast("图片路径集合为空");
                this.finish();
                return;
            }

            for (UploadImgForChatBean.ImageBean item : imageList) {
                View pageView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_image_show, null);

                PhotoView photoView = (PhotoView) pageView.findViewById(R.id.photo_view);
                TextView tvSeeOrigin = (TextView) pageView.findViewById(R.id.tv_look_origin_img);

                // The local file is used only if the image was sent from here ("1"), the path is
                // non-empty, and the file is readable with non-zero length. For example, a sent
                // item whose file is 0 bytes falls through to the remote branch.
                if ("1".equals(item.getIsSend()) && !TextUtils.isEmpty(item.getImg_local_path())
                        && new File(item.getImg_local_path()).canRead() && (new File(item.getImg_local_path()).length() > 0)) {
                    // 显示本地图片
                    AvatarLoader.load(Glide.with(this), item.getImg_local_path(), photoView);
                    Logger.logDebug("ChatImagesShowActivity-------->加载本地图片：" + item.getImg_local_path());

                    tvSeeOrigin.setVisibility(View.GONE);
                } else {
                    // isRaw "1" means an original exists. isLoadOrigin "1" means it was already
                    // fetched, so it is shown directly and the label is hidden.
                    if ("1".equals(item.getIsRaw())) {
                        // 有原图
                        if ("1".equals(item.getIsLoadOrigin())) {
                            // 已经加载过原图，直接显示原图地址
                            AvatarLoader.load(Glide.with(this), item.getRawImage(), photoView);
                            tvSeeOrigin.setVisibility(View.GONE);
                            Logger.logDebug("ChatImagesShowActivity-------->已经加载过原图");
                        } else {
                            // 没有加载过原图
                            AvatarLoader.load(Glide.with(this), item.getBigImage(), photoView);
                            // The label text is filled with the original's size from getRawSize.
                            tvSeeOrigin.setText(String.format(getString(R.string.chat_pic_show_look_origin), item.getRawSize()));
                            tvSeeOrigin.setVisibility(View.VISIBLE);
                            Logger.logDebug("ChatImagesShowActivity-------->没有加载过原图, 正常图片地址："+item.getBigImage());
                        }
                    } else {
                        // 没有原图，直接显示正常图片地址
                        Logger.logDebug("ChatImagesShowActivity-------->没有原图, 正常图片地址："+item.getBigImage());
                        AvatarLoader.load(Glide.with(this), item.getBigImage(), photoView);
                        tvSeeOrigin.setVisibility(View.GONE);
                    }

                    // The see-original listener is attached only in remote branches. It gets the
                    // item, the photo and the label so it can change them after loading.
                    tvSeeOrigin.setOnClickListener(new ImageClickListener(this, item, photoView, tvSeeOrigin));
                }

                photoViews.add(photoView);
                // Every page's photo tap goes to the same TapFinishListener.
                photoView.setOnPhotoTapListener(new TapFinishListener(this));
                pageViews.add(pageView);
            }
            mViewpager.setAdapter(new ImageAdapter());
            // The start page is set before the change listener is attached, so that listener is
            // not told about the initial page; currentIndex already holds it.
            mViewpager.setCurrentItem(currentIndex);
            mViewpager.setOnPageChangeListener(new PageChangeListener(this));
        }
    }

    public class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from imageList, which is only non-null in list mode. That is the
            // only mode that sets this adapter.
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a key matches only when it is that
            // same view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are prebuilt once, so destroying a page only detaches its view.
            // instantiateItem re-attaches the same view.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }


    /**
     * 点击保存图片
     */
    @OnClick(R.id.iv_save)
    void onClickSave() {
        // Out-of-range indexes are ignored. In resource mode photoViews is empty, so with index 0
        // and size 0 the check 0 >= 0 returns.
        if (currentIndex < 0 || currentIndex >= photoViews.size()) {
            return;
        }

        // The export folder is created on first save if it is missing.
        File file = new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
        if (!file.exists())
            file.mkdirs();

        // 判断是不是gif图，并执行下载
        String url = imageList.get(currentIndex).getBigImage();
        // The GIF check ignores case: "a.GIF" lowercases to "a.gif" and is downloaded instead of
        // being saved as a snapshot.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            showToast("开始下载...");
            downloadGif(url, AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
        } else {
            // Non-GIF images are saved from what the PhotoView shows, so a zoomed-in view saves
            // only the visible area. The file name is the current time in milliseconds plus
            // ".jpg".
            Bitmap bmp = photoViews.get(currentIndex).getVisibleRectangleBitmap();
            CommonUtils.saveBitmap(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + System.currentTimeMillis() + ".jpg", bmp);
            // This toast appears right after saveBitmap returns and names the folder only, not the
            // file.
            showToastLong(String.format(getString(R.string.group_qr_btn_save_toast), AppConstants.EXTERNAL_STORAGE_ROOT_DIR));
        }
    }

    /**
     * 下载 gif 图片
     */
    private void downloadGif(String url, String targetFileDir) {
        Logger.logError("ChatImagesShowActivity 开始下载文件: " + url);
        // The request is queued with enqueue, and the bytes are handled by ImageDownloadCallback
        // with the url and target folder. The "starting download" toast is shown before this call.
        ServiceGeneratorFile.createService(UploadFileService.class).downloadFileWithDynamicUrlSync(url)
                .enqueue(new ImageDownloadCallback(this, url, targetFileDir));
    }

}
