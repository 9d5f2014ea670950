/*
 * Fills the activity's five bound view fields by looking up each id in the given root view and
 * casting it to the field's type. unbind nulls those fields and drops the target, so a second call
 * fails.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

public class GameCowSettingActivity_ViewBinding <T extends GameCowSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GameCowSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or holds a different view
        // type, so the layout must declare all five views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvPayFor = Utils.findRequiredViewAsType(source, R.id.tv_pay_for, "field 'mTvPayFor'", TextView.class);
        target.mLlPayFor = Utils.findRequiredViewAsType(source, R.id.ll_pay_for, "field 'mLlPayFor'", LinearLayout.class);
        target.mEtPump = Utils.findRequiredViewAsType(source, R.id.et_pump, "field 'mEtPump'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTvPayFor = null;
        target.mLlPayFor = null;
        target.mEtPump = null;
        target.mGridView = null;

        // Dropping the reference releases the activity and marks this binding as spent.
        this.target = null;
    }
}
