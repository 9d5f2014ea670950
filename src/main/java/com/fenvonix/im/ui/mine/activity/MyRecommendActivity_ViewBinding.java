/*
 * Wires MyRecommendActivity's four view fields. It sets no click listeners, so unbind only nulls
 * those fields.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

/**
 * 我的推荐
 */
public class MyRecommendActivity_ViewBinding<T extends MyRecommendActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MyRecommendActivity_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a mismatched view type fails here, with the field name in the message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewAutoLoad.class);
		target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNoData'", TextView.class);
		target.mTvRecoNum = Utils.findRequiredViewAsType(source, R.id.tv_reco_num, "field 'mTvRecoNum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because target is cleared at the end of the first call.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.toolbar = null;
		target.listView = null;
		target.mTvNoData = null;
		target.mTvRecoNum = null;

		this.target = null;
	}
}
