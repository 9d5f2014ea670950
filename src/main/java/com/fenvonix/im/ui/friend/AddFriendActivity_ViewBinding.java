/*
 * Binds AddFriendActivity's fields and click handlers to views inside a given root view, and
 * unbinds them again. The constructor finds each required view by id, stores the four fields on
 * the target, and attaches a listener to each of the five clickable views. It keeps those views in
 * its own fields so that unbind can remove the listeners.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  private View viewBtnOk;

  private View viewQrCode;

  private View viewAddFromContacts;

  private View viewSearch;

  private View viewSearchGroup;

  @UiThread
  public AddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // type; the string is the name used in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvMyDim = Utils.findRequiredViewAsType(source, R.id.tv_my_dim, "field 'mTvMyDim'", TextView.class);
    // btn_ok is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    // Each listener gets this binding and the target; the listener classes are not part of these
    // files.
    view.setOnClickListener(new AddFriendOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onClickQRCode'");
    viewQrCode = view;
    view.setOnClickListener(new AddFriendQRCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_add_from_constancts, "method 'onClickAdd'");
    viewAddFromContacts = view;
    view.setOnClickListener(new AddFriendAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClickSearch'");
    viewSearch = view;
    view.setOnClickListener(new AddFriendSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_search_group, "method 'onClickSearchGroup'");
    viewSearchGroup = view;
    view.setOnClickListener(new AddFriendSearchGroupClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mTvMyDim = null;
    target.mBtnOk = null;

    // Listeners are removed before the stored view references are cleared, so the views no longer
    // point back to the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewAddFromContacts.setOnClickListener(null);
    viewAddFromContacts = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchGroup.setOnClickListener(null);
    viewSearchGroup = null;

    this.target = null;
  }
}
