/*
 * Binds EditAnnounActivity's toolbar and announcement field from the given root view, and clears
 * them on unbind. A missing or wrongly typed view fails in the constructor. Calling unbind twice
 * throws IllegalStateException.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class EditAnnounActivity_ViewBinding<T extends EditAnnounActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditAnnounActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtGroupAnnoun = Utils.findRequiredViewAsType(source, R.id.et_group_announ, "field 'mEtGroupAnnoun'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtGroupAnnoun = null;

    this.target = null;
  }
}
