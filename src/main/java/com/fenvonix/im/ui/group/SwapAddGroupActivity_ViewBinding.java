/*
 * Connects the toolbar, avatar, name, member-count text and join button of SwapAddGroupActivity to
 * its fields, and attaches the join click listener; unbind() nulls them and detaches it.
 * addGroupView keeps its own reference to the button so the listener can still be removed after
 * target.mBtnAddGroup has been cleared. Every lookup is required, so binding fails when the layout
 * lacks any of these ids.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SwapAddGroupActivity_ViewBinding<T extends SwapAddGroupActivity> implements Unbinder {
    protected T target;

    private View addGroupView;

    @UiThread
    public SwapAddGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mIvGroupImg'", ImageView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        // One lookup serves both the mBtnAddGroup field and the onClickAddGroup handler. castView
        // then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_add_group, "field 'mBtnAddGroup' and method 'onClickAddGroup'");
        target.mBtnAddGroup = Utils.castView(view, R.id.btn_add_group, "field 'mBtnAddGroup'", Button.class);
        addGroupView = view;
        view.setOnClickListener(new SwapAddGroupAddClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mIvGroupImg = null;
        target.mTvGroupName = null;
        target.mTvNumber = null;
        target.mBtnAddGroup = null;

        addGroupView.setOnClickListener(null);
        addGroupView = null;

        this.target = null;
    }
}
