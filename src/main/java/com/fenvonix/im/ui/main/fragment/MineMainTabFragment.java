/*
 * Drives the personal tab. It shows the login account, nickname, avatar, saved referral code and
 * wallet balance, and its entries open the profile, QR code, wallet, bank, pay password and
 * settings screens. The layout is inflated and bound once and then reused; initView posts three
 * delayed refresh tasks on the fragment's Handler, and onDestroy cancels them. Each onResume
 * requests the balance with the stored account and token. EventBus events delivered to
 * onMessageReceive update the avatar, name, balance and referral label, and bank verification
 * results come back through onVerifyResult.
 */
package com.fenvonix.im.ui.main.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.bean.MainBalanceBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.main.activity.PayPasswdActivity;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.ui.mine.SettingActivity;
import com.fenvonix.im.ui.mine.activity.MyBankActivity;
import com.fenvonix.im.ui.mine.activity.MyQRCodeActivity;
import com.fenvonix.im.ui.mine.activity.MyWalletActivity;
import com.fenvonix.im.ui.mine.activity.PersonalInfoActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

public class MineMainTabFragment extends BaseFragment implements WalletContract.VerifyView {

    /**
     * Set to true when event type 156 arrives; initView sets it back to false after its first read
     * of the referral code.
     */
    private boolean recoCodeDirty;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_dim_num)
    TextView mTvDimNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_reco_code)
    TextView mTvRecoCode;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    /**
     * Cached inflated layout. Keeping it lets later onCreateView calls reuse the same views and
     * bindings instead of inflating and binding again.
     */
    private View rootView;
    private String balance;
    private WalletPresenterImpl presenter = null;
    /**
     * Runs the delayed refresh tasks posted in initView. onDestroy empties its queue and then sets
     * it to null.
     */
    private Handler handler = new Handler();
    /**
     * True from onDestroy until the next onCreateView. refreshUserInfo checks it so a late refresh
     * does not load into a destroyed fragment's views.
     */
    private boolean destroyed;

    /**
     * The title goes into the arguments Bundle rather than a constructor, because the framework
     * restores that Bundle when it recreates the fragment.
     */
    public static MineMainTabFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MineMainTabFragment fragment = new MineMainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind and initialise only on the first call. Later calls skip this, so the
        // delayed tasks are posted once per cached layout.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_mine_new, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        // A View can have only one parent, and a container adding the cached view while it still
        // has one would throw IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Cleared here so refreshUserInfo works again once the view is handed out anew.
        destroyed = false;
        return rootView;
    }

    private void initView() {
        // The login account is formatted into the mine_main_dim_num string.
        mTvDimNum.setText(String.format(getString(R.string.mine_main_dim_num), getLoginAccount()));
        refreshRecoCode();
        recoCodeDirty = false;
        // The fragment is passed in as the VerifyView, so verification results come back to
        // onVerifyResult.
        presenter = new WalletPresenterImpl(this, mContext);
        refreshUserInfo();
        // The three tasks fire 1, 3 and 5 seconds after the layout is first built, and each one
        // holds this fragment.
        handler.postDelayed(new MineBalanceRefreshTask(this), 1000);
        handler.postDelayed(new MineProfileRefreshTask(this), 3000);
        handler.postDelayed(new MineOrderRefreshTask(this), 5000);
    }

    /**
     * Reloads the avatar and nickname from the login data, but only while the fragment is not
     * destroyed.
     */
    final void refreshUserInfo() {
        if (!destroyed) {
            AvatarLoader.loadAvatarNoCacheSkipMemory(Glide.with(this), getLoginAvatar(), mIvAvatar);
            mTvName.setText(getLoginNickName());
        }
    }

    @Override
    public void onDestroy() {
        // Set first so refreshUserInfo does nothing from this point on.
        destroyed = true;
        super.onDestroy();
        if (null != handler) {
            // A null token removes every pending callback and message, so none of the delayed
            // tasks runs after destroy. The null check keeps a second onDestroy from failing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void refreshRecoCode() {
        // The key is the account followed by reco_code, so account 1001 reads 1001reco_code. The
        // empty default means no code is saved, and the label then switches to the set-code
        // prompt.
        String recoCode = PreferenceUtils.getString(mContext, getLoginAccount() + "reco_code", "");
        if (!TextUtils.isEmpty(recoCode)) {
            mTvRecoCode.setText(recoCode);
            mTvRecommend.setText("我的推荐");
        } else {
            mTvRecoCode.setText("");
            mTvRecommend.setText("设置推荐码");
        }
    }

    @OnClick({R.id.rl_personal_info})
    void onClickRL() {
        // Returns early when CommonUtils.isFastClick reports true, so that click opens nothing.
        if (CommonUtils.isFastClick()) return;
        PersonalInfoActivity.start(getActivity());
    }

    @OnClick(R.id.iv_qr_code)
    void onClickQRCode() {
        if (CommonUtils.isFastClick()) return;
        MyQRCodeActivity.start(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is a static flag on PersonalInfoActivity. Clearing it after the reload means
        // later resumes skip this avatar load.
        if (PersonalInfoActivity.needRefresh) {
            AvatarLoader.loadAvatarNoCacheSkipMemory(Glide.with(this), getLoginAvatar(), mIvAvatar);
            mTvName.setText(getLoginNickName());
            PersonalInfoActivity.needRefresh = false;
        }

        // 个人钱包余额
        MainApiMethods.getInstance("9999/").getBalance(AccountManager2.getInstance(mContext).getAccount(), AccountManager2.getInstance(mContext).getToken(), new MineBalanceCallback(this));
    }

    /**
     * 我的钱包
     */
    @OnClick(R.id.rl_wallet)
    void onClickWallet() {
        if (CommonUtils.isFastClick()) return;
        MyWalletActivity.start(mContext);
    }

    /**
     * 我的推荐
     */
    @OnClick(R.id.tv_recommend)
    void onClickRecomment() {
        String recoCode = PreferenceUtils.getString(mContext, getLoginAccount() + "reco_code", "");
        // Uses the same per-account key as refreshRecoCode. An empty code posts event type 174 for
        // other subscribers; a saved code opens the recommender list page with the code as its
        // value.
        if (TextUtils.isEmpty(recoCode)) {
            EventBus.getDefault().post(new EventCommon(174));
        } else {
            ShowH5Activity.startWithValue(mContext, AppConstants.URL_RECOMMENDER_LIST, recoCode);
        }
    }

    /**
     * 银行卡
     */
    @OnClick(R.id.tv_bank)
    void onClickBank() {
        if (CommonUtils.isFastClick()) return;
        MyBankActivity.start(mContext, "");
    }


    /**
     * 支付密码
     */
    @OnClick(R.id.tv_pay_asswd)
    void onClickPayPasswd() {
        if (CommonUtils.isFastClick()) return;
        PayPasswdActivity.start(mContext, "");
    }

    /**
     * 设置
     */
    @OnClick(R.id.tv_setting)
    void onClickSetting() {
        if (CommonUtils.isFastClick()) return;
        SettingActivity.start(mContext);
    }

    void showBalance(MainBalanceBean bean) {
        // A balance of 12.5 goes through the 0.00 pattern to become 12.50, and then 12.50元 at the
        // end.
        balance = String.valueOf(bean.getBalance());
        if (TextUtils.isEmpty(balance)) {
            tvYue.setText("0.00元");
        } else {
            try {
                balance = String.valueOf(new DecimalFormat("0.00").format(Double.parseDouble(balance)));
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing fails, the text is shown without its last character.
                balance = balance.substring(0, balance.length() - 1);
            }
        }
        tvYue.setText(balance + "元");
    }

    @Override
    public void onMessageReceive(EventCommon common) {
        // super runs first so the base fragment's handling still happens. The type then picks one
        // action, and any other type is ignored here.
        super.onMessageReceive(common);
        Logger.logDebug("MineMainTabFragment: " + common.toString());
        if (135 == common.getType()) {
            AvatarLoader.loadAvatarNoCacheSkipMemory(Glide.with(this), getLoginAvatar(), mIvAvatar);
            mTvName.setText(getLoginNickName());
        } else if (142 == common.getType()) {
            MainBalanceBean balanceb = common.getMainBalanceBean();
            // A type 142 event without a MainBalanceBean is skipped.
            if (null != balanceb) {
                showBalance(balanceb);
            }
        } else if (156 == common.getType()) {
            recoCodeDirty = true;
        } else if (158 == common.getType()) {
            // Type 158 re-reads the saved referral code and updates both labels.
            refreshRecoCode();
        }
    }

    @Override
    public void onVerifyResult(BaseResponse response) {
        int code = response.getCode();

        // Code 0 opens the bank card list page, 10023 shows the real-name dialog, and any other
        // code is shown as a toast of the response text.
        if (0 == code) {
            ShowH5Activity.startByType(mContext, AppConstants.URL_BANK_CARD_LIST);
        } else if (10023 == code) {
            showRealNameDialog();
        } else {
            showToast(response.toString());
        }
    }

    private void showRealNameDialog() {
        // Cancel has no listener, so it only closes the dialog. The confirm button runs
        // MineProfileClickListener with this fragment.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.mine_main_dialog_goto_real_name)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.mine_main_dialog_goto_renzheng, new MineProfileClickListener(this))
                .create();

        dialog.show();
        // getButton returns the button only after show() has built the dialog's views, so the grey
        // cancel colour is set after showing it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }
}
