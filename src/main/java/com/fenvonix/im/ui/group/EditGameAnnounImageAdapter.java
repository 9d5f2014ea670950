/*
 * Binds each uploaded announcement image into a grid cell. The image view's height is set from
 * CommonUtils.getImageSize, and the big image is loaded with Glide tied to the activity. A tap
 * opens the image viewer, and a long press to delete is offered only to the group creator.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import com.bumptech.glide.Glide;

class EditGameAnnounImageAdapter extends BaseListAdapter<UploadImgForChatBean.ImageBean> {

    /**
     * Read by the click and long-click listeners to reach the activity's image lists and dialogs.
     */
    final EditGameAnnounActivity activity;

    EditGameAnnounImageAdapter(EditGameAnnounActivity activity, Context context, int layoutId, List<UploadImgForChatBean.ImageBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder helper, UploadImgForChatBean.ImageBean item, int position) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        int imageSize = CommonUtils.getImageSize(context);
        layoutParams.height = imageSize;
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);

        helper.loadImage(Glide.with(activity), R.id.iv_img, item.getBigImage());

        helper.setOnClickListener(R.id.iv_img, new EditGameAnnounImageClickListener(this, position));

        // Non-creators get no long-click handler in this bind.
        if (activity.isCreator) {
            helper.setOnLongClickListener(R.id.iv_img, new EditGameAnnounImageLongClickListener(this, position));
        }
    }
}
