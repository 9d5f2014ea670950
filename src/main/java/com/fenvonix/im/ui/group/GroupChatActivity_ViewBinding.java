/*
 * ButterKnife binding for GroupChatActivity: the constructor stores the toolbar, empty-state text
 * and list view on the target, and unbind clears them.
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

public class GroupChatActivity_ViewBinding<T extends GroupChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvNoGroups = Utils.findRequiredViewAsType(source, R.id.tv_no_groups, "field 'mTvNoGroups'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvNoGroups = null;
    target.mListView = null;

    this.target = null;
  }
}
