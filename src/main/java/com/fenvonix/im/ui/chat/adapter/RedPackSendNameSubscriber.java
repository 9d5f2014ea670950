/*
 * Takes the result of one profile lookup and writes a display name into the name view of a
 * sent-record row. A non-empty name is shown as is. A null or empty name, or an error, shows the
 * record's username instead.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.Subscriber;

class RedPackSendNameSubscriber extends Subscriber {
    final PackSendRecordAdapter adapter;
    final ViewHolder holder;
    final PackSendRecordBean.RedPacksBean bean;

    RedPackSendNameSubscriber(PackSendRecordAdapter adapter, ViewHolder holder, PackSendRecordBean.RedPacksBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On failure the row shows the raw username instead of keeping whatever text the view held
        // before.
        holder.setText(R.id.tv_name, bean.getUsername());

    }

    @Override
    public void onNext(Object o) {
        // The lookup is expected to emit a String; any other type fails this cast.
        showName((String) o);
    }

    public void showName(String name) {
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.tv_name, name);
        } else {
            holder.setText(R.id.tv_name, bean.getUsername());
        }
    }
}
