/*
 * Connects SelectGroupActivity's toolbar, list, empty-state text and ensure button to its layout
 * and sends taps on the button to the activity. unbind clears those fields, detaches the listener
 * and drops the target.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SelectGroupActivity_ViewBinding<T extends SelectGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the ensure button's click listener.
   */
  private View view2131689971;

  @UiThread
  public SelectGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvNoGroups = Utils.findRequiredViewAsType(source, R.id.tv_no_groups, "field 'mTvNoGroups'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_single_or_more, "field 'mBtnSingleOrMore' and method 'onClickEnsure'");
    target.mBtnSingleOrMore = Utils.castView(view, R.id.btn_single_or_more, "field 'mBtnSingleOrMore'", Button.class);
    view2131689971 = view;
    view.setOnClickListener(new EnsureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvNoGroups = null;
    target.mBtnSingleOrMore = null;

    view2131689971.setOnClickListener(null);
    view2131689971 = null;

    this.target = null;
  }
}
