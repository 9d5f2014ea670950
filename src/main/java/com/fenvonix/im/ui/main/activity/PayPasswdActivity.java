/*
 * Collects a payment password on an on-screen keypad, shown through six dot views, and drives
 * setting, changing or recovering it as a small state machine. initView picks the starting state
 * from the intent type, or asks the presenter whether a password exists and lets onHasPayPasswd
 * choose. handleInput takes each finished entry and advances the state or calls the presenter.
 * Presenter callbacks move the state on or close the screen.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DesUtils;

import java.util.ArrayList;
import java.util.List;

public class PayPasswdActivity extends BaseActivity implements WalletContract.PayPasswordView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_pass1)
    TextView mTvPass1;
    @BindView(R.id.tv_pass2)
    TextView mTvPass2;
    @BindView(R.id.tv_pass3)
    TextView mTvPass3;
    @BindView(R.id.tv_pass4)
    TextView mTvPass4;
    @BindView(R.id.tv_pass5)
    TextView mTvPass5;
    @BindView(R.id.tv_pass6)
    TextView mTvPass6;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView mVirtualKeyboardView;

    private WalletPresenterImpl presenter = null;
    /**
     * initView fills the dots list with the six TextViews in on-screen order, tv_pass1 first.
     */
    List<String> passwordInput = new ArrayList<>();
    List<TextView> passwordDots = new ArrayList<>();

    private String passwdType;
    /**
     * firstPasswd holds the old password and is set only in stateResetOld. inputPasswd and
     * confirmPasswd hold the new entry and its repeat.
     */
    private String firstPasswd;
    private String inputPasswd;
    private String confirmPasswd;

    public final static String SET_PASSWD = "set_passwd";
    public final static String RESET_PASSWD = "reset_passwd";
    public final static String FORGET_PASSWD = "forget_passwd";


    private final int stateSetFirst = 1;                        //设置第一次密码
    private final int stateSetConfirm = 2;                      //确认第二次密码
    private final int stateResetOld = 3;                        //获取原始密码
    private final int stateResetNew = 4;                        //设置新密码
    private final int stateResetConfirm = 5;                    //重置确认新密码
    /**
     * State 0 matches no case in handleInput, so input given before a state is chosen, such as
     * while the existence check is pending, only shows an error toast naming the state.
     */
    private int state = 0;                                      //初始状态为0，不可用

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PayPasswdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_passwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        passwdType = getIntent().getStringExtra("type");
        presenter = new WalletPresenterImpl(this, this);
        // SET starts at stateSetFirst and RESET at stateResetOld. FORGET skips the old password by
        // calling onOldPasswdChecked directly. A missing or unknown type leaves state 0 until
        // onHasPayPasswd answers.
        if (SET_PASSWD.equals(passwdType)) {
            setToolBar(mToolbar, R.string.pay_passwd_title_set);
            mTvTips.setText(R.string.pay_passwd_set);
            state = stateSetFirst;
        } else if (RESET_PASSWD.equals(passwdType)) {
            setToolBar(mToolbar, R.string.pay_passwd_title_reset);
            mTvTips.setText(R.string.pay_passwd_reset);
            state = stateResetOld;
        } else if (FORGET_PASSWD.equals(passwdType)) {
            setToolBar(mToolbar, R.string.pay_passwd_title_forget);
            onOldPasswdChecked();
        } else {
            presenter.checkHavePayPasswd();
        }

        passwordInput.clear();
        passwordDots.clear();

        passwordDots.add(mTvPass1);
        passwordDots.add(mTvPass2);
        passwordDots.add(mTvPass3);
        passwordDots.add(mTvPass4);
        passwordDots.add(mTvPass5);
        passwordDots.add(mTvPass6);

        setupKeyboard();

        //检查用户是否绑定手机
        if (TextUtils.isEmpty(AccountManager2.getInstance(mContext).getPhone())) {
            checkPhoneBind();
        }
    }

    //提示用户绑定手机号
    private void checkPhoneBind() {
        // setCancelable(false) stops back or an outside tap from dismissing the prompt, so one of
        // the two buttons must be chosen. BUTTON2 (the negative one) is recoloured only after
        // show, because the buttons exist only once the dialog is shown.
        AlertDialog checkDialog = new AlertDialog.Builder(mContext).setMessage("设置支付密码需要绑定手机号，是否去绑定？").setCancelable(false).setPositiveButton("去绑定", new PayPasswdCheckPhoneListener(this))
                .setNegativeButton(R.string.cancel, new PayPasswdCancelListener(this)).create();
        checkDialog.show();
        checkDialog.getButton(DialogInterface.BUTTON2).setTextColor(Color.parseColor("#666666"));
    }

    private void setupKeyboard() {
        mVirtualKeyboardView.init();
        mVirtualKeyboardView.getLayoutBack().setOnClickListener(new PayPasswdKeyboardHideListener(this));
        mVirtualKeyboardView.getGridView().setOnItemClickListener(new PayPasswdKeypadListener(this));
    }

    /**
     * Tapping any of the six dot views brings the keypad back; the tapped view itself is not used.
     */
    @OnClick({R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6})
    void onClickShowKeboard(TextView view) {
        mVirtualKeyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHasPayPasswd(BaseResponse o) {
        //有密码，那么就是修改密码，否则就是设置密码
        if (o.getCode() == 0) {
            setToolBar(mToolbar, R.string.pay_passwd_title_reset);
            mTvTips.setText(R.string.pay_passwd_reset);
            state = stateResetOld;
        } else {
            setToolBar(mToolbar, R.string.pay_passwd_title_set);
            mTvTips.setText(R.string.pay_passwd_set);
            state = stateSetFirst;
        }
    }

    //密码输入完毕，进行处理
    void handleInput(String password) {
        // The set flow moves from stateSetFirst to stateSetConfirm and then calls the presenter.
        // The change flow moves from stateResetOld, via onOldPasswdChecked, to stateResetNew and
        // stateResetConfirm, then calls the presenter. For example, entering 123456 and then
        // 123455 while setting shows a mismatch toast and returns to stateSetFirst, so both
        // entries must be typed again.
        switch (state) {
            case stateSetFirst:
                inputPasswd = password;
                //设置交易密码 第一次
                state = stateSetConfirm;
                mTvTips.setText(R.string.pay_passwd_set_again);
                break;
            case stateSetConfirm:
                confirmPasswd = password;
                // inputPasswd is set before this state can be reached, since only stateSetFirst
                // moves to stateSetConfirm.
                if (!inputPasswd.equals(confirmPasswd)) {
                    showToast(R.string.pay_passwd_input_not_same);
                    mTvTips.setText(R.string.pay_passwd_set);
                    state = stateSetFirst;
                    return;
                }
                // The password is md5-hashed and then passed through DesUtils.encrypt before it
                // goes to the presenter.
                presenter.setNewPayPasswd(DesUtils.encrypt(CommonUtils.md5(inputPasswd)));
                break;
            case stateResetOld:
                firstPasswd = password;
                //修改密码
                presenter.checkOldPasswd(DesUtils.encrypt(CommonUtils.md5(firstPasswd)));
                break;
            case stateResetNew:
                inputPasswd = password;
                //修改密码 第二次
                state = stateResetConfirm;
                mTvTips.setText(R.string.pay_passwd_reset_new_passwd_again);
                break;
            case stateResetConfirm:
                confirmPasswd = password;
                if (!inputPasswd.equals(confirmPasswd)) {
                    showToast(R.string.pay_passwd_input_not_same);
                    mTvTips.setText(R.string.pay_passwd_reset_new_passwd);
                    state = stateResetNew;
                    return;
                }
                // The forget flow passes the new password to forgetPasswd as typed. The change
                // flow sends both the old and new passwords, each md5-hashed and DES-encrypted.
                if (FORGET_PASSWD.equals(passwdType)) {
                    presenter.forgetPasswd(inputPasswd);
                } else {
                    presenter.setPayPasswd(DesUtils.encrypt(CommonUtils.md5(firstPasswd)), DesUtils.encrypt(CommonUtils.md5(inputPasswd)));
                }
                break;
            default:
                showToast("当前状态错误：" + state);
                break;
        }
    }

    @Override
    public void onSetPayPasswdSuccess() {
        //设置支付密码成功
        showToast(R.string.pay_passwd_set_done);
        finish();
    }

    @Override
    public void onResetPasswdSuccess() {
        //重置密码成功
        showToast(R.string.pay_passwd_reset_done);
        finish();
    }

    @Override
    public void onOldPasswdChecked() {
        // initView also calls this directly for the forget flow, which asks for no old password,
        // so firstPasswd stays null there.
        state = stateResetNew;
        mTvTips.setText(R.string.pay_passwd_reset_new_passwd);
    }

    @Override
    public void onForgetPasswdSuccess() {
        showToast(R.string.pay_passwd_reset_done);
        finish();
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // 163 closes the screen in any state; 167 shows the toast only while isFront is true.
        if (event.getType() == 163) {
            finish();
        } else if (event.getType() == 167 && isFront) { // a wrong old password: asked again
            showToast("支付密码错误");
        }
    }
}
