/*
 * Unbinds a bank card after the user enters a pay password into six boxes through an on-screen
 * keypad. initViews reads the card id, shows the password row and collects the six digit boxes in
 * order. It then asks the server whether a pay password exists, and the answer goes to
 * DeleteBankCardResultAction. verifyOldPasswd and showSetPasswdDialog are package-private, so
 * classes in the same package can call them. onUnbindSuccess closes the screen, while a
 * wrong-password event only shows a toast.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DesUtils;

import java.util.ArrayList;
import java.util.List;

public class DeleteBankCardActivity extends BaseActivity implements MineContract.BankCardView  {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Card id from the "bankId" extra; it is null when the screen is launched without that extra.
     */
    String bankId;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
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
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView mVirtualKeyboardView;
    @BindView(R.id.ll_input_passwd)
    LinearLayout mLlInputPasswd;
    /**
     * Digits typed so far; initViews clears it together with passwordViews.
     */
    List<String> passwordDigits = new ArrayList<>();
    /**
     * initViews fills it with tv_pass1 to tv_pass6 in that order, so index 0 is the first box.
     */
    List<TextView> passwordViews = new ArrayList<>();
    MinePresenter presenter;

    public static void launch(Context context, String bankId) {
        Intent intent = new Intent(context, DeleteBankCardActivity.class);
        intent.putExtra("bankId", bankId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_bank_card);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, "解绑银行卡");
        bankId = getIntent().getStringExtra("bankId");
        mLlInputPasswd.setVisibility(View.VISIBLE);

        passwordDigits.clear();
        passwordViews.clear();

        passwordViews.add(mTvPass1);
        passwordViews.add(mTvPass2);
        passwordViews.add(mTvPass3);
        passwordViews.add(mTvPass4);
        passwordViews.add(mTvPass5);
        passwordViews.add(mTvPass6);
        initKeyboard();

        //检查是否已设置支付密码
        ChatApiMethods.getInstance().checkHavePayPasswd(
                getLoginAccount(),
                getToken(),
                this,
                new DeleteBankCardResultAction(this));
        // The presenter is created only after the pay-password check has been sent, so it is still
        // null while that request starts.
        presenter = new MinePresenter(this, this);
    }

    @Override
    public void onUnbindSuccess() {
        showToast("解绑成功");
        finish();
    }

    /**
     * 初始化虚拟键盘
     */
    private void initKeyboard() {
        mVirtualKeyboardView.init();
        mVirtualKeyboardView.getLayoutBack().setOnClickListener(new HideVirtualKeyboardListener(this));

        mVirtualKeyboardView.getGridView().setOnItemClickListener(new PasswordKeypadItemClickListener(this));
    }

    /**
     * 校验原密码是否正确
     *
     * @param oldPassword 原密码
     */
    final void verifyOldPasswd(String oldPassword) {
        // The password is MD5-hashed and then DES-encrypted before it is sent, so the plain string
        // does not go out as is; the reply is handled by PayPasswordResultAction.
        MainApiMethods.getInstance("9999/")
                .checkOldPasswd(
                        getLoginAccount(),
                        getToken(),
                        DesUtils.encrypt(CommonUtils.md5(oldPassword)),
                        new PayPasswordResultAction(this));
    }

    /**
     * 展示设置支付密码提示对话框
     */
    final void showSetPasswdDialog() {
        // The dialog is not cancelable, so the user must choose: the positive button goes to
        // SetPayPasswordDialogListener and the negative one to DialogFinishListener.
        AlertDialog startSetDialog = new AlertDialog.Builder(mContext)
                .setMessage("还未设置支付密码，是否去设置？")
                .setCancelable(false)
                .setPositiveButton("去设置", new SetPayPasswordDialogListener(this))
                .setNegativeButton(R.string.cancel, new DialogFinishListener(this))
                .create();
        startSetDialog.show();
        // AlertDialog buttons exist only once the dialog is shown, so the color is set after
        // show().
        startSetDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    /** 167: a wrong pay password (see BaseMethods); the screen stays for a retry. */
    @Override
    public void onMessageReceive(EventCommon event) {
        // The toast appears only while isFront is true, and every other event type is ignored
        // here.
        if (event.getType() == 167 && isFront) {
            showToast("支付密码错误");
        }
    }
}
