/*
 * Binds GroupMemberListActivity's toolbar, search box, list and @-all label into its fields, and
 * attaches the @-all click listener. unbind clears the fields and the listener and may run only
 * once.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupMemberListActivity_ViewBinding<T extends GroupMemberListActivity> implements Unbinder {
    protected T target;
    private View selectAllView;

    @UiThread
    public GroupMemberListActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mListView'", ListView.class);
        // The @-all label is looked up once and kept in selectAllView, because unbind must remove
        // its click listener. Its listener gets this binding and the target so clicks reach
        // onClickATSelectAll.
        View view2 = Utils.findRequiredView(view, R.id.tv_all, "field 'mTvAll' and method 'onClickATSelectAll'");
        target.mTvAll = Utils.castView(view2, R.id.tv_all, "field 'mTvAll'", TextView.class);
        this.selectAllView = view2;
        view2.setOnClickListener(new GroupMemberListSelectAllListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, after target has been cleared. The listener is detached before
        // the field is dropped.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mToolbar = null;
        t.mEtSearch = null;
        t.mListView = null;
        t.mTvAll = null;
        this.selectAllView.setOnClickListener(null);
        this.selectAllView = null;
        this.target = null;
    }
}
