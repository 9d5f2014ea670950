/*
 * Binds ChatMainTabFragment's list, no-network bar and connecting bar from the inflated layout to
 * its @BindView fields. unbind sets those fields back to null.
 */
package com.fenvonix.im.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class ChatMainTabFragment_ViewBinding<T extends ChatMainTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMainTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three ids.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mRlNetNone = Utils.findRequiredViewAsType(source, R.id.rl_net_none, "field 'mRlNetNone'", RelativeLayout.class);
    target.mRlConnecting = Utils.findRequiredViewAsType(source, R.id.rl_connecting, "field 'mRlConnecting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRlNetNone = null;
    target.mRlConnecting = null;
  }
}
