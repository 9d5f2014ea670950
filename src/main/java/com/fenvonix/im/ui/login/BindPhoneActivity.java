/*
 * Binds a phone number to an account identified by an openId or qqId from the launch intent. The
 * user requests an SMS code, then submits the phone and code; both steps repeat the same phone
 * check. Submission goes to LoginPresenter, and onLogin posts an event with the LoginBean and
 * closes the screen. A countdown Handler lives for the activity's whole life and has its queue
 * cleared on destroy.
 */
package com.fenvonix.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.bean.LoginBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.login.presenter.LoginContract;
import com.fenvonix.im.ui.login.presenter.LoginPresenter;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements LoginContract.LoginSuccessView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_img_code)
    EditText mEtImgCode;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView mTvSmsCode;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private String phone;
    private String smsCode;
    private String cachedPhone;
    private String cachedCode;
    //    页面创建时的时间戳
    private String requestId = String.valueOf(System.currentTimeMillis());

    private String openId;
    private String qqId;

    /**
     * countdown, countdownSeconds and countdownHandler are package-visible, so helper classes in
     * this package that are given this activity can reach them.
     */
    int countdown = 0;
    final int countdownSeconds = 60;

    private LoginPresenter presenter;

    Handler countdownHandler;

    public BindPhoneActivity() {
        // The handler is created in the constructor, before onCreate, so onDestroy always finds it
        // non-null.
        countdownHandler = new BindPhoneCountdownHandler(this);
    }

    public static void start(Context context, String openId, String qqId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("qqId", qqId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, "绑定手机");
        openId = getIntent().getStringExtra("openId");
        qqId = getIntent().getStringExtra("qqId");
        mEtSmsCode.setInputType(InputType.TYPE_CLASS_PHONE);
        presenter = new LoginPresenter(this, this);
    }

    @OnClick(R.id.tv_sms_code)
    void onClickGetSMSCode() {
        phone = mEtAccount.getText().toString().trim();
        // Only the first character and the length are checked. For example, "13800000000" passes,
        // while "23800000000" and the ten-character "1380000000" both get the format-error toast.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            MineApiMethods.getInstance().getSMSCode(phone, this, new BindPhoneCountdownCallback(this));
        } else {
            showToast("手机号格式错误");
        }
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        smsCode = mEtSmsCode.getText().toString().trim();
        // Both fields are read again here instead of reusing values from the SMS step, so edits
        // made after requesting the code take effect.
        phone = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (phone.startsWith("1") && phone.length() == 11) {
            if (TextUtils.isEmpty(smsCode)) {
                showToast("短信验证码不能为空");
            } else {
                // A non-empty openId takes priority: the bind is sent with type "1" and an empty
                // qqId. Otherwise it is sent with type "2", an empty openId and the qqId from the
                // intent.
                if (!TextUtils.isEmpty(openId)) {
                    presenter.mobileCodeLoginBind(phone, smsCode, "1", openId, "");

                } else {
                    presenter.mobileCodeLoginBind(phone, smsCode, "2", "", qqId);

                }
            }
        } else {
            showToast("手机号格式错误");
        }
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        showToast("绑定成功");
        // The event with code 173 carries the LoginBean to subscribers before finish closes this
        // screen.
        EventBus.getDefault().post(new EventCommon(173, loginBean));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so no countdown step runs after
        // the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
