/*
 * Binds MineMainTabFragment to its layout. The constructor finds each required view in the source
 * tree, writes six of them into the fragment's fields, and gives seven clickable views a
 * debouncing listener that calls the matching fragment method. The clickable views are kept in
 * fields so unbind can later remove those listeners, clear the fragment's view fields and drop the
 * target. unbind may run only once.
 */
package com.fenvonix.im.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;

public class MineMainTabFragment_ViewBinding<T extends MineMainTabFragment> implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    protected T target;
    private View recommendView;
    private View personalInfoView;
    private View qrCodeView;
    private View walletView;
    private View bankView;
    private View payPasswdView;
    private View settingView;

    /**
     * Utils.findRequiredView throws IllegalStateException, naming the description text, when an id
     * is absent, so a layout missing any of these views fails here.
     */
    @UiThread
    public MineMainTabFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDimNum = Utils.findRequiredViewAsType(source, R.id.tv_dim_num, "field 'mTvDimNum'", TextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
        target.mTvRecoCode = Utils.findRequiredViewAsType(source, R.id.tv_reco_code, "field 'mTvRecoCode'", TextView.class);
        View view;
        // tv_recommend is both a bound field and a click target. It is found once, cast to
        // TextView for the field, and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'onClickRecomment'");
        target.mTvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        recommendView = view;
        view.setOnClickListener(new MineRecommendClickListener(this, target));

        // The remaining six views are click-only: each is kept for unbind and given its listener,
        // but none is written to the fragment.
        view= Utils.findRequiredView(source, R.id.rl_personal_info, "method 'onClickRL'");
        personalInfoView = view;
        view.setOnClickListener(new MineRlClickListener(this, target));
        view= Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClickQRCode'");
        qrCodeView = view;
        view.setOnClickListener(new MineQrCodeClickListener(this, target));
        view= Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClickWallet'");
        walletView = view;
        view.setOnClickListener(new WalletClickListener(this, target));
        view= Utils.findRequiredView(source, R.id.tv_bank, "method 'onClickBank'");
        bankView = view;
        view.setOnClickListener(new BankClickListener(this, target));
        view= Utils.findRequiredView(source, R.id.tv_pay_asswd, "method 'onClickPayPasswd'");
        payPasswdView = view;
        view.setOnClickListener(new PayPasswdClickListener(this, target));
        view= Utils.findRequiredView(source, R.id.tv_setting, "method 'onClickSetting'");
        settingView = view;
        view.setOnClickListener(new SettingClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvDimNum = null;
        target.tvYue = null;
        target.mTvRecoCode = null;
        target.mTvRecommend = null;

        // Removing the listeners stops the views from holding listeners that reference the
        // fragment after unbinding.
        recommendView.setOnClickListener(null);
        recommendView = null;
        personalInfoView.setOnClickListener(null);
        personalInfoView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        payPasswdView.setOnClickListener(null);
        payPasswdView = null;
        settingView.setOnClickListener(null);
        settingView = null;

        this.target = null;
    }
}
