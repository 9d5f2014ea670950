/*
 * Connects the toolbar, the empty-state label and the list view of GroupSetManagerActivity to its
 * fields. No click handlers are bound, so unbind() only nulls these three fields and then the
 * target. Calling unbind() a second time throws.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupSetManagerActivity_ViewBinding<T extends GroupSetManagerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GroupSetManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvNoManagers = Utils.findRequiredViewAsType(source, R.id.tv_no_managers, "field 'mTvNoManagers'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTvNoManagers = null;
        target.mListView = null;

        this.target = null;
    }
}
