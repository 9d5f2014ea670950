/*
 * Opens PackRecordActivity for the tapped type, passing the bean's type-name resource value,
 * unless CommonUtils flags the tap as a fast repeat; the bean is fixed when the row is bound.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.PackTypeBean;
import com.fenvonix.im.ui.mine.activity.PackRecordActivity;
import com.fenvonix.im.utils.CommonUtils;

class PackTypeClickListener implements View.OnClickListener {
    final PackTypeAdapter adapter;
    final PackTypeBean bean;

    PackTypeClickListener(PackTypeAdapter adapter, PackTypeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            PackRecordActivity.start(adapter.context, bean.getTypeNameResId());
        }
    }
}
