/*
 * Changes the account's phone number in steps: load a captcha image, check the new number's format
 * locally, check whether it is already bound, request an SMS code, then check that code and update
 * the phone. Each request goes through MinePresenter, and results come back through the
 * ChangePhoneView methods below. A Handler ticks once a second to run a five-minute resend
 * countdown on the SMS button. onDestroy removes any ticks still pending.
 */
package com.fenvonix.im.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;

/**
 * 更换手机号
 */

public class ChangePhoneActivity extends BaseActivity implements MineContract.ChangePhoneView {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.et_img_code) EditText mEtImgCode;
    @BindView(R.id.iv_img_code) ImageView mIvImgCode;
    @BindView(R.id.et_account) EditText mEtPhone;
    @BindView(R.id.tv_sms_code) TextView mTvSmsCode;
    @BindView(R.id.et_sms_code) EditText mEtSmsCode;
    @BindView(R.id.btn_ensure) Button mBtnEnsure;

    private MinePresenter presenter;
    private String loginAccount;
    /**
     * Captured when the SMS code is requested; requestSmsCode later sends the code to this number.
     */
    private String phone;
    private String imgCode;
    private String smsCode;
    /**
     * Seconds left before a new SMS code can be requested; 0 means no countdown is running.
     */
    int countdown = 0;
    /**
     * 60 * 5 = 300 seconds, that is five minutes.
     */
    private final int countdownTotal = 60 * 5; // 倒计时总秒数

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each tick takes one second off and reschedules itself; at zero the button is enabled
            // again. For example, 125 becomes 124, so min = 2 and sec = 4, and the text reads "2"
            // + minute + "4" with no zero padding.
            if(countdown > 0){
                countdown--;
                int min = countdown / 60;
                int sec = countdown % 60;
                mTvSmsCode.setText(String.format(getString(R.string.check_phone_get_sms_code_again),
                        String.valueOf(min) + getString(R.string.minute) +
                                String.valueOf(sec)));
                countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            }else{
                mTvSmsCode.setEnabled(true);
                mTvSmsCode.setText(R.string.check_phone_get_sms_code);
            }
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, "更换手机号", R.mipmap.ic_arrow_back_left_white);
        loginAccount = getLoginAccount();
        presenter = new MinePresenter(this, this);
        // A captcha is requested as soon as the screen opens.
        presenter.uploadImage(loginAccount);
    }

    @Override
    public void setToolBar(Toolbar toolbar, int titleRes, int iconRes) {
        toolbar.setTitle(titleRes);
        toolbar.setNavigationIcon(iconRes);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.iv_img_code) void onClickGetCodeImage() {
        // Tapping the image fetches a new captcha.
        presenter.uploadImage(loginAccount);
    }

    @OnClick(R.id.tv_sms_code) void onClickGetSMSCode() {
        phone = mEtPhone.getText().toString().trim();
        imgCode = mEtImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            presenter.checkPhoneIsBind(phone);
        } else {
            showToast("手机号格式错误");
        }
    }

    @OnClick(R.id.btn_ensure) void onClickEnsure() {
        if (CommonUtils.isFastClick())return;
        smsCode = mEtSmsCode.getText().toString().trim();
        // The phone is read again here, so an edit made after the SMS request is what gets
        // checked.
        phone = mEtPhone.getText().toString().trim();
        presenter.checkSmsCode(phone, smsCode);
    }

    @Override
    public void showCodeImage(Bitmap bitmap) {
        // A null bitmap leaves the old image in place. A new image clears the typed captcha, which
        // belonged to the previous image.
        if (bitmap != null) {
            mIvImgCode.setImageBitmap(bitmap);
            mEtImgCode.setText("");
        }
    }

    @Override
    public void requestSmsCode() {
        // Uses the number stored by onClickGetSMSCode, not the current field text.
        presenter.getSmsCode(phone);
    }

    @Override public void startCountdown() {
        // Disables the button and schedules the first tick one second from now.
        countdown = countdownTotal;
        mTvSmsCode.setEnabled(false);
        mTvSmsCode.setText(String.format(getString(R.string.check_phone_get_sms_code_again), String.valueOf(countdown)));
        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override public void onPhoneVerified(String pwd) {
        // The value from verification is forwarded with the current login account.
        presenter.updatePhoneWithView(getLoginAccount(), pwd);
    }

    @Override public void onPhoneBound(String phone) {
        showToast("更换成功");
        finish();
    }

    @Override protected void onDestroy() {
        // Clears pending ticks so the Handler does not update views after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
