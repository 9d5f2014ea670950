/*
 * View binding for VerifyMemberActivity. The constructor looks up the toolbar, list and no-data
 * views in the source view and assigns them to the activity fields, and unbind clears them again.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

public class VerifyMemberActivity_ViewBinding<T extends VerifyMemberActivity> implements Unbinder {

    protected T target;

    @UiThread
    public VerifyMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view id is missing or has another type, so binding
        // fails at once instead of leaving a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewAutoLoad.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mListView = null;
        target.mTvNoData = null;

        // Clearing target also drops this binding's reference to the activity.
        this.target = null;
    }

}
