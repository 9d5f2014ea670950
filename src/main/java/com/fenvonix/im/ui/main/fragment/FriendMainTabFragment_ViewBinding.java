/*
 * Binds FriendMainTabFragment's letter dialog, pinyin sidebar and friend list from the inflated
 * layout to its @BindView fields. unbind sets those fields back to null.
 */
package com.fenvonix.im.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.SlideBar;

public class FriendMainTabFragment_ViewBinding<T extends FriendMainTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendMainTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, so the
    // layout must provide tv_dialog, slidebar and list_view.
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mDialog'", TextView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSidebar'", SlideBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target reference is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialog = null;
    target.mSidebar = null;
    target.mListView = null;
  }
}
