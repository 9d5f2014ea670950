/*
 * Lets the user confirm a phone number with an image code and an SMS code. It then rebinds the
 * account's phone, continues to pay-password reset, or reports the verified number back. The three
 * launchers pick the mode through the "type" and "isBindCurr" extras. initViews fills in the
 * number from AccountManager2 and asks MinePresenter for an image code. Clicks call the presenter,
 * and results come back through the MineContract.ChangePhoneView callbacks below. phoneVerified is
 * set only on the exits that finish after success, and it decides whether leaving by back posts
 * event 163.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.main.activity.PayPasswdActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class CheckPhoneActivity extends BaseActivity implements MineContract.ChangePhoneView {
    /**
     * Mode string passed to launchWithType: in this mode a non-empty number is locked, the SMS
     * code is requested without a bind check, and a verified code opens PayPasswdActivity instead
     * of finishing.
     */
    public static final String RESET_PASSWD_TYPE = "type_reset_paypasswd";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_account)
    EditText mEtPhone;
    @BindView(R.id.et_img_code)
    EditText mEtImgCode;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView mTvSmsCode;
    @BindView(R.id.btn_ensure)
    Button mBtnEnsure;
    private String loginAccount;
    private String phone;
    private String imgCode;
    private String smsCode;
    private MinePresenter presenter;
    private boolean phoneVerified;
    private String type;
    /**
     * Comes from the "isBindCurr" extra, and Bundle.getBoolean yields false when it is absent, so
     * only launchBindCurrent can turn on the rebind path.
     */
    private boolean bindCurrent;

    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, CheckPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchWithType(Context context, String phone, String type) {
        Intent intent = new Intent(context, CheckPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchBindCurrent(Context context, String phone, boolean bindCurrent) {
        Intent intent = new Intent(context, CheckPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putBoolean("isBindCurr", bindCurrent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        setToolBar(mToolbar, R.string.check_phone_title, R.mipmap.ic_arrow_back_left_white);
        loginAccount = getLoginAccount();
        // Every launcher puts a bundle, so getExtras is non-null when the screen is started
        // through them; a missing "type" reads as null and simply fails the equals checks.
        phone = getIntent().getExtras().getString("phone");
        type = getIntent().getExtras().getString("type");
        bindCurrent = getIntent().getExtras().getBoolean("isBindCurr");
        // The number shown comes from AccountManager2 and replaces the value just read from the
        // "phone" extra.
        phone = AccountManager2.getInstance(mContext).getPhone();
        mEtPhone.setText(phone);
        mEtPhone.setSelection(phone.length());

        if (RESET_PASSWD_TYPE.equals(type) && !TextUtils.isEmpty(mEtPhone.getText().toString())) {
            mEtPhone.setEnabled(false);
        }

        presenter = new MinePresenter(this, this);
        presenter.uploadImage(loginAccount);
        phoneVerified = false;
    }

    @Override
    public void setToolBar(Toolbar toolbar, int titleId, int iconId) {
        toolbar.setTitle(titleId);
        toolbar.setNavigationIcon(iconId);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CheckPhoneBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() does not go through onBackPressed, so this runs only on a real back press; the
        // reset-password path never sets phoneVerified, so backing out of it posts 163.
        if (!phoneVerified) {
            EventBus.getDefault().post(new EventCommon(163));
        }
    }
    @OnClick(R.id.iv_img_code)
    void onClickGetCodeImage() {
        presenter.uploadImage(loginAccount);
    }

    @OnClick(R.id.tv_sms_code)
    void onClickGetSMSCode() {
        phone = mEtPhone.getText().toString().trim();
        imgCode = mEtImgCode.getText().toString().trim();
        // Reset mode asks for the SMS code at once; other modes first check whether the number is
        // bound, and requestSmsCode later reuses the phone captured here.
        if (RESET_PASSWD_TYPE.equals(type)) {
            presenter.getSmsCode(phone);
        } else {
            presenter.checkPhoneIsBind(phone);
        }
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {
        // The whole submit is skipped while CommonUtils.isFastClick reports true.
        if (!CommonUtils.isFastClick()) {
            smsCode = mEtSmsCode.getText().toString().trim();
            phone = mEtPhone.getText().toString().trim();
            presenter.checkSmsCode(phone, smsCode);
        }
    }

    @Override
    public void showCodeImage(Bitmap bitmap) {
        if (bitmap != null) {
            mIvImgCode.setImageBitmap(bitmap);
            // The typed image code is cleared because it answered the previous picture; a null
            // bitmap leaves both the image and the text untouched.
            mEtImgCode.setText("");
        }
    }

    @Override
    public void requestSmsCode() {
        presenter.getSmsCode(phone);
    }

    /**
     * Seconds remaining; startCountdown sets it to 300 and writes it into the SMS-code label.
     */
    int countdown = 0;
    private final int countdownSeconds = 5 * 60;  // 5分钟

    Handler countdownHandler = new CheckPhoneCountdownHandler(this);

    @Override
    public void startCountdown() {
        countdown = countdownSeconds;
        mTvSmsCode.setEnabled(false);
        mTvSmsCode.setText(String.format(getString(R.string.check_phone_get_sms_code_again), String.valueOf(countdown)));
        // The first tick comes one second later, and onDestroy removes pending messages so no tick
        // reaches a destroyed activity.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onPhoneVerified(String phone2) {
        if (bindCurrent) {
            //绑定新的手机号码
            presenter.updatePhoneWithView(getLoginAccount(), phone2);
        } else {
            if (RESET_PASSWD_TYPE.equals(type)) {
                // The screen is not finished here, so returning from PayPasswdActivity lands back
                // on it.
                PayPasswdActivity.start(mContext, "forget_passwd");
            } else {
                EventBus.getDefault().post(new EventCommon(134, phone2));
                phoneVerified = true;
                finish();
            }
        }
    }

    @Override
    public void onPhoneBound(String phone2) {
        phoneVerified = true;
        finish();
    }
}
