/*
 * Binds PlayMainTabFragment to its layout by finding thirteen required views in the source tree
 * and writing them into the fragment's fields. unbind sets all thirteen fields to null and drops
 * the target. No listeners are attached here, since the fragment registers its own in initView.
 */
package com.fenvonix.im.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class PlayMainTabFragment_ViewBinding<T extends PlayMainTabFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    protected T target;

    @UiThread
    public PlayMainTabFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
        target.mTvSwap = Utils.findRequiredViewAsType(source, R.id.tv_swap, "field 'mTvSwap'", TextView.class);
        target.mTvNearbyPeople = Utils.findRequiredViewAsType(source, R.id.tv_nearby_people, "field 'mTvNearbyPeople'", TextView.class);
        target.mTvAppDownload = Utils.findRequiredViewAsType(source, R.id.tv_app_download, "field 'mTvAppDownload'", TextView.class);
        target.mTvGameDownload = Utils.findRequiredViewAsType(source, R.id.tv_game_download, "field 'mTvGameDownload'", TextView.class);
        target.mTvOnlineGame = Utils.findRequiredViewAsType(source, R.id.tv_online_game, "field 'mTvOnlineGame'", TextView.class);
        target.mTvPecket = Utils.findRequiredViewAsType(source, R.id.tv_pecket, "field 'mTvPecket'", TextView.class);
        target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
        target.mTvRedGroup = Utils.findRequiredViewAsType(source, R.id.tv_red_group, "field 'mTvRedGroup'", TextView.class);
        target.mTvRedRecord = Utils.findRequiredViewAsType(source, R.id.tv_red_record, "field 'mTvRedRecord'", TextView.class);
        // The dividers are plain Views, so they are found without a type cast.
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
        target.mDivider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCircle = null;
        target.mTvSwap = null;
        target.mTvNearbyPeople = null;
        target.mTvAppDownload = null;
        target.mTvGameDownload = null;
        target.mTvOnlineGame = null;
        target.mTvPecket = null;
        target.mTvCustomerService = null;
        target.mTvRedGroup = null;
        target.mTvRedRecord = null;
        target.mDivider1 = null;
        target.mDivider2 = null;
        target.mDivider3 = null;

        this.target = null;
    }
}
