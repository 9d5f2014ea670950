/*
 * Collects a card holder, card number and bank name to bind a bank card, and will not let the user
 * continue until a real name and a pay password exist. On every resume, checkRealName either asks
 * the user to set a real name, or fills in the holder field and asks the server whether a pay
 * password is set, and AddBankResultCallback handles the reply. The six-box password area and the
 * in-app keypad are set up at start, with keypad presses going to PasswordKeypadItemListener.
 * verifyOldPasswd sends an entered passcode for checking. Next hands the fields to
 * MinePresenter.bindBankCard, and onBindSuccess closes the screen. Events can close the screen or
 * report a wrong password.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */

public class AddBankActivity extends BaseActivity implements MineContract.AddBankView {

    @BindView(R.id.toolbar)         Toolbar  mToolbar;
    @BindView(R.id.et_people)        EditText mEtPeople;
    @BindView(R.id.et_bank_num)     EditText mEtBankNum;
    @BindView(R.id.et_bank_name)     EditText mEtBankName;
    @BindView(R.id.btn_next)        Button   mBtnNext;
    @BindView(R.id.tv_tips)         TextView mTvTips;
    @BindView(R.id.tv_pass1)        TextView mTvPass1;
    @BindView(R.id.tv_pass2)        TextView mTvPass2;
    @BindView(R.id.tv_pass3)        TextView mTvPass3;
    @BindView(R.id.tv_pass4)        TextView mTvPass4;
    @BindView(R.id.tv_pass5)        TextView mTvPass5;
    @BindView(R.id.tv_pass6)        TextView mTvPass6;
    @BindView(R.id.virtualKeyboardView)        VirtualKeyboardView mVirtualKeyboardView;
    @BindView(R.id.ll_input_passwd) LinearLayout mLlInputPasswd;
    private MinePresenter                presenter;
    /**
     * Refreshed by checkRealName on every resume and passed to bindBankCard as the holder name.
     */
    String realName ;
    String bankNum;
    String bankName;
    // 已输入的密码位
    List<String> digits = new ArrayList<>();
    // 六位密码的显示框
    List<TextView> passwdDots = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, AddBankActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, "添加银行卡");
        mLlInputPasswd.setVisibility(View.VISIBLE);
        // Both lists are cleared before filling, so passwdDots holds exactly the six boxes, in
        // order 1 to 6, and index i is the box for the i-th digit.
        digits.clear();
        passwdDots.clear();
        passwdDots.add(mTvPass1);
        passwdDots.add(mTvPass2);
        passwdDots.add(mTvPass3);
        passwdDots.add(mTvPass4);
        passwdDots.add(mTvPass5);
        passwdDots.add(mTvPass6);
        initKeyboard();
        // Each field gets its own watcher, and every watcher is built with this activity.
        mEtBankName.addTextChangedListener(new AddBankInputWatcher(this));
        mEtBankNum.addTextChangedListener(new AddBankInputWatcher(this));
        mEtPeople.addTextChangedListener(new AddBankInputWatcher(this));
        presenter = new MinePresenter(this,this);
    }

    /**
     * Every callback runs the same check on all three fields: Next is enabled only when none is
     * empty. For example, holder "A", number "" and name "B" leaves it disabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(mEtBankNum.getText().toString())
                    || TextUtils.isEmpty(mEtPeople.getText().toString())
                    || TextUtils.isEmpty(mEtBankName.getText().toString())){
                mBtnNext.setEnabled(false);
            }else {
                mBtnNext.setEnabled(true);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(mEtBankNum.getText().toString())
                    || TextUtils.isEmpty(mEtPeople.getText().toString())
                    || TextUtils.isEmpty(mEtBankName.getText().toString())){
                mBtnNext.setEnabled(false);
            }else {
                mBtnNext.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(mEtBankNum.getText().toString())
                    || TextUtils.isEmpty(mEtPeople.getText().toString())
                    || TextUtils.isEmpty(mEtBankName.getText().toString())){
                mBtnNext.setEnabled(false);
            }else {
                mBtnNext.setEnabled(true);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check in onResume, not onCreate, means that coming back from the real-name
        // screen checks again and picks up a newly set name.
        checkRealName();
    }

    private void checkRealName() {
        realName = AccountManager2.getInstance(this).getRealName();
        // With no real name, the dialog is shown and the pay-password check is skipped for this
        // resume.
        if (TextUtils.isEmpty(realName)) {
            showRealNameDialog();
        } else {
            // The holder field is filled with the stored real name, not typed by the user.
            mEtPeople.setText(realName);
            // 去检查是否有支付密码
            ChatApiMethods.getInstance().checkHavePayPasswd(getLoginAccount(), getToken(),
                    this, new AddBankResultCallback(this));
        }
    }

    @OnClick(R.id.btn_next) void onClickNext() {
        if (CommonUtils.isFastClick())return;
            // Passes the three values as currently held in the fields, not as read from the text
            // boxes at click time.
            presenter.bindBankCard(realName,bankNum,bankName);
    }

    // 初始化键盘
    private void initKeyboard() {
        // The keyboard is initialised before its back layout and grid view are fetched and given
        // listeners.
        mVirtualKeyboardView.init();
        mVirtualKeyboardView.getLayoutBack().setOnClickListener(new HideKeyboardClickListener(this));
        mVirtualKeyboardView.getGridView()
                .setOnItemClickListener(new PasswordKeypadItemListener(this));
    }

    /**
     * The passcode is encoded by CommonUtils.md5 and then encrypted with DesUtils before
     * sending. PayPasswdResultCallback gets the result.
     */
    void verifyOldPasswd(String passwd) {
        MainApiMethods.getInstance("9999/")
                .checkOldPasswd(getLoginAccount(), getToken(), DesUtils.encrypt(CommonUtils.md5(passwd)),
                new PayPasswdResultCallback(this));
    }

    /**
     * setCancelable(false) means back presses and outside taps do not dismiss the dialog, so the
     * user has to pick one of its two buttons.
     */
    private void showRealNameDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("还未设置真实姓名，是否去设置？")
                .setCancelable(false)
                .setPositiveButton("去设置", new RealNameDialogListener(this))
                .setNegativeButton(R.string.cancel, new FinishDialogListener(this)).create();
        dialog.show();
        // AlertDialog only creates its buttons when it is shown, so getButton must come after
        // show() or it returns null.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Same non-dismissable, two-button pattern as the real-name dialog, but package-visible so
     * other code in this package can call it.
     */
    final void showPayPasswdDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("还未设置支付密码，是否去设置？")
                .setCancelable(false)
                .setPositiveButton("去设置",
                        new SetPasswdDialogListener(this))
                .setNegativeButton(R.string.cancel, new ExitDialogListener(this)).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onBindSuccess() {
        showToast("绑定成功");
        finish();
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // Type 163 closes this screen; 167 (a wrong pay password, see BaseMethods) keeps it for a retry.
        if (event.getType() == 163) {
            finish();
        } else if (event.getType() == 167 && isFront) {
            showToast("支付密码错误");
        }
    }
}
