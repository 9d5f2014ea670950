/*
 * Connects the views of GroupQRCodeActivity's layout to its package-visible fields and attaches
 * the save and scan click listeners, and unbind() undoes both. Each required lookup fails at bind
 * time if the layout lacks that id. The two button views are kept in their own fields because the
 * activity has no fields for them, and unbind needs them to detach the listeners.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupQRCodeActivity_ViewBinding<T extends GroupQRCodeActivity> implements Unbinder {
    protected T target;

    private View saveView;
    private View swapView;

    @UiThread
    public GroupQRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mIvGroupImg'", ImageView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
        saveView = view;
        // The listener classes get both this binding and the target, and the target's @OnClick
        // methods are named in the lookup descriptions.
        view.setOnClickListener(new GroupQRCodeSaveListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_swap, "method 'onClickSwap'");
        swapView = view;
        view.setOnClickListener(new GroupQRCodeSwapListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mIvGroupImg = null;
        target.mTvGroupName = null;
        target.mIvQrCode = null;

        saveView.setOnClickListener(null);
        saveView = null;
        swapView.setOnClickListener(null);
        swapView = null;

        this.target = null;
    }
}
