/*
 * Binds SearchActivity's delete icon, search field and list view, and wires click listeners on the
 * delete and back icons. The back icon has no field on the activity, so it is held only in
 * backView. unbind clears the three fields, detaches both listeners and nulls target, so a second
 * unbind throws.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  private View deleteView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the error if the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClickDelete'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new SearchDeleteClickListener(this,target));
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    // This view is looked up only to attach the back handler, yet it must still exist in the
    // layout or the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new SearchBackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it dereferences the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDelete = null;
    target.mEtSearch = null;
    target.mListView = null;

    // Detaching the listeners releases the listener objects, which reference both this binding and
    // the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
