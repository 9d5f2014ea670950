/*
 * Connects SelectContactActivity's annotated view fields to the views in its layout and routes
 * taps on the group-switch text and the ensure button to the activity. The constructor fills every
 * field from the source view and stops with an error if a required view is absent. unbind reverses
 * this: it clears the fields, detaches the two click listeners and drops the target, so a second
 * unbind throws.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;
import com.fenvonix.im.utils.widget.SlideBar;

public class SelectContactActivity_ViewBinding<T extends SelectContactActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the group-switch text.
   */
  private View view2131689973;

  /**
   * Kept so unbind can detach the click listener from the ensure button.
   */
  private View view2131689971;

  @UiThread
  public SelectContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSlidebar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSlidebar'", SlideBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_select_group, "field 'mTvSelectGroup' and method 'onClickSelectGroup'");
    target.mTvSelectGroup = Utils.castView(view, R.id.tv_select_group, "field 'mTvSelectGroup'", TextView.class);
    view2131689973 = view;
    view.setOnClickListener(new SelectContactGroupClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_single_or_more, "field 'mBtnSingleOrMore' and method 'onClickEnsure'");
    target.mBtnSingleOrMore = Utils.castView(view, R.id.btn_single_or_more, "field 'mBtnSingleOrMore'", Button.class);
    view2131689971 = view;
    view.setOnClickListener(new SelectContactEnsureClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvDialog = null;
    target.mSlidebar = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mTvSelectGroup = null;
    target.mBtnSingleOrMore = null;
    target.mRecyclerView = null;

    view2131689973.setOnClickListener(null);
    view2131689973 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;

    this.target = null;
  }
}
