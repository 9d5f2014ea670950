/*
 * Carries out a money transfer to one contact. The amount is typed through a VirtualKeyboardView,
 * validated by WalletPresenterImpl and confirmed with a password popup. On success the transfer is
 * saved as a local chat record and sent as a custom chat message. onCreate fills the views from
 * the intent extras, creates the presenter and asks the server whether a pay password is set, with
 * the reply going to TransferResponseCallback. onClickTransfer passes the parsed amount to
 * presenter.checkTransfer, and onTransferCheckFailed formats it into the amount field and opens
 * the popup. onFinishInput passes the password to presenter.transferMoney, and onTransferInfo or
 * onTransferSuccess records the result and closes the screen.
 */
package com.fenvonix.im.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.model.bean.TransferBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.chat.widget.FinishInputListener;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 转账
 */
public class TransferActivity extends BaseActivity implements FinishInputListener, WalletContract.TransferView {
    private static final String TAG = "TransferActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_add_msg)
    TextView mTvAddMsg;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.btn_transfer)
    Button mBtnTransfer;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView mVirtualKeyboardView;

    /**
     * A new instance is created on each check callback. It is dismissed when the password input
     * finishes and again in onDestroy.
     */
    PasswordPopupWindow payDialog = null;

    private WalletPresenterImpl presenter = null;

    String transferMsg = "";

    public static void start(Context context, String jid, String nickname, String avatar) {
        Intent starter = new Intent(context, TransferActivity.class);
        starter.putExtra("jid", jid);
        starter.putExtra("nickname", nickname);
        starter.putExtra("avatar", avatar);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);

        initView();
        presenter = new WalletPresenterImpl(this, this);
        // The pay-password check starts as soon as the screen opens, before any amount has been
        // entered.
        ChatApiMethods.getInstance().checkHavePayPasswd(getLoginAccount(), getToken(), null, new TransferResponseCallback(this));
    }

    /**
     * Filled from the intent in initView, which runs before the presenter is created or any
     * callback can read these fields.
     */
    private String jid;
    private String nickname;
    private String avatar;

    private void initView() {
        setToolBar(mToolbar, R.string.transfer_title);

        jid = getIntent().getStringExtra("jid");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");


        mTvNickname.setText(CommonUtils.toDisplayText(nickname));

        AvatarLoader.loadAvatar(Glide.with(this), avatar, mIvAvatar);

        mEtInput.setOnClickListener(new TransferShowKeyboardListener(this));

        mVirtualKeyboardView.getLayoutBack().setOnClickListener(new TransferHideKeyboardListener(this));

        // The amount field uses a text input type, not a numeric one, so non-numeric text can
        // reach onClickTransfer, where parsing rejects it.
        mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mEtInput.setOnTouchListener(new TransferInputTouchListener(this));

        mEtInput.addTextChangedListener(new TransferAmountWatcher(this));

        // Starts hidden. Its text serves as the transfer note: onClickAddMsg prefills the dialog
        // from it, and both success callbacks read it.
        mTvMessage.setVisibility(View.GONE);

        mVirtualKeyboardView.getGridView().setOnItemClickListener(new TransferKeypadItemClickListener(this));
    }

    /**
     * 设置支付密码提示框
     */
    final void showSetPasswdDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("还未设置支付密码，是否去设置？")
                .setPositiveButton("去设置", new TransferSetPasswdListener(this)).setNegativeButton(R.string.cancel, new TransferFinishListener(this))
                .create();
        // Not cancelable, so the dialog closes only through one of its two buttons: going to set a
        // password, or TransferFinishListener.
        alertDialog.setCancelable(false);
        alertDialog.show();
        // AlertDialog creates its buttons only when the dialog is shown, so the colour can be set
        // only after show.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onBackPressed() {
        // A back press first hides the virtual keyboard if it is showing, and only a back press
        // with the keyboard hidden closes the screen.
        if (mVirtualKeyboardView.getVisibility() == View.VISIBLE) {
            mVirtualKeyboardView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    // 输入留言
    @OnClick(R.id.tv_add_msg)
    void onClickAddMsg() {
        if (CommonUtils.isFastClick()) return;
        mVirtualKeyboardView.setVisibility(View.GONE);
        // The keypad is hidden first so that it does not stay open under the note dialog.
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_transfer_add_msg);
        dialog.show();

        EditText etMsg = (EditText) dialog.findViewById(R.id.et_msg);

        // The current note is trimmed, and if it is not empty it is put into the dialog with the
        // cursor placed at the end.
        String msg = mTvMessage.getText().toString().trim();

        if (!TextUtils.isEmpty(msg)) {
            etMsg.setText(msg);
            etMsg.setSelection(msg.length());
        }

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new TransferDialogDismissListener(this, dialog));
        dialog.findViewById(R.id.tv_ensure).setOnClickListener(new TransferMessageDialogListener(this, etMsg, dialog));
        showSoftKeyboard(etMsg);
    }

    @OnClick(R.id.btn_transfer)
    void onClickTransfer() {
        try {
            // Parsing normalises the text: "5" becomes 5.0 and is passed on as "5.0". Empty or
            // non-numeric input throws NumberFormatException.
            double isJine = Double.parseDouble(mEtInput.getText().toString().trim());
            presenter.checkTransfer(String.valueOf(isJine));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(TAG + " 转账：" + e);
            showToast(R.string.transfer_jine_tips);
        }
    }

    /**
     * The formatted amount from the last check callback. transferMoney, the chat record and the
     * message content all read it.
     */
    private String amount = "";

    @Override
    public void onTransferCheckFailed(String money) {
        try {
            // Keeps two decimals with the default HALF_EVEN rounding, e.g. "5.0" becomes "5.00"
            // and "0.125" becomes "0.12".
            DecimalFormat df = new DecimalFormat("0.00");
            amount = df.format(Double.parseDouble(money));
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails, the raw string is used as the amount unchanged.
            amount = money;
        }
        // The popup title is the transfer title resource formatted with the nickname from the
        // intent. This activity is passed as the FinishInputListener that receives the password.
        payDialog = new PasswordPopupWindow(this, amount, String.format(getString(R.string.transfer_title_tip), nickname), this);
        payDialog.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onFinishInput(String secret) {
        // The popup is dismissed before the request is made. The null check covers a call that
        // arrives without a check callback having created it.
        if (payDialog != null) {
            payDialog.dismiss();
        }

        try {
            // Sends the stored formatted amount and the account part of the JID. Any exception is
            // shown to the user in a long toast.
            presenter.transferMoney(amount, CommonUtils.getJidName(jid), secret);
        } catch (Exception e) {
            e.printStackTrace();
            showToastLong("密码加密出错：" + e);
        }
    }


    @Override
    public void onTransferInfo(TransferBean bean) {
        showToast(R.string.transfer_title_success);

        String msg = mTvMessage.getText().toString();
        String sysRecord = "";

        // When a message is present, it is sent as the body itself.
        if (TextUtils.isEmpty(msg)) {
            // With no note, the local record gets a text formatted with the nickname and the peer
            // gets a fixed string. With a note, both use the note.
            msg = String.format(getString(R.string.transfer_msg), nickname);
            sysRecord = getString(R.string.transfer_msg_for_other);
        } else {
            sysRecord = msg;
        }

        // Called before the record is saved and the chat item is updated.
        SmackImpl.getInstance().ensureChatRecord(getLoginJid(), jid);

        final ChatRecordDb recordDb = new ChatRecordDb();
        recordDb.setLoginJid(getLoginJid());
        recordDb.setToJid(jid);
        recordDb.setMsg("[转账]");
        recordDb.setType(0);
        recordDb.setChatType(8);

        recordDb.setTraMsg(msg);
        recordDb.setTraMoney(amount);
        recordDb.setTraNum(bean.getTransferNo());
        recordDb.setIsTraToOther("1");

        recordDb.setTime(System.currentTimeMillis());
        // The generated id is stored on the record and also sent as the message id, which links
        // the local row to the outgoing message.
        recordDb.setMsgId(CommonUtils.generateMsgId());
        recordDb.save();

        // 发送消息
        String content = "tra" + "/" + bean.getTransferNo() + "/" + amount;//转账标识
        MainActivity.xxService.getSmackable().sendCustomMessage(jid, sysRecord, content, recordDb.getMsgId());
        // Posts the saved record on the default EventBus, where any subscriber can receive it.
        EventBus.getDefault().post(recordDb);
        SmackImpl.getInstance().updateChatItem(this, recordDb, jid, "chat");
        finish();
    }

    @Override
    public void onTransferSuccess(String transNo) {
        showToast(R.string.transfer_title_success);

        String msg = mTvMessage.getText().toString();
        String sysRecord = "";

        if (TextUtils.isEmpty(msg)) {
            msg = String.format(getString(R.string.transfer_msg), nickname);
            sysRecord = getString(R.string.transfer_msg_for_other);
        } else {
            sysRecord = msg;
        }

        SmackImpl.getInstance().ensureChatRecord(getLoginJid(), jid);

        final ChatRecordDb recordDb = new ChatRecordDb();
        recordDb.setLoginJid(getLoginJid());
        recordDb.setToJid(jid);
        recordDb.setMsg("[转账]");
        recordDb.setType(0);
        recordDb.setChatType(8);

        recordDb.setTraMsg(msg);
        recordDb.setTraMoney(amount);
        recordDb.setTraNum(transNo);
        recordDb.setIsTraToOther("1");

        recordDb.setTime(System.currentTimeMillis());
        recordDb.setMsgId(CommonUtils.generateMsgId());
        recordDb.save();

        // 发送消息
        String content = "tra" + "/" + transNo + "/" + amount;//转账标识
        MainActivity.xxService.getSmackable().sendCustomMessage(jid, sysRecord, content, recordDb.getMsgId());
        EventBus.getDefault().post(recordDb);
        SmackImpl.getInstance().updateChatItem(this, recordDb, jid, "chat");

        finish();
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // Acts only on event type 167, and only while isFront is true, so no dialog is built for a
        // screen that is not in front.
        if (event.getType() == 167 && isFront) {
            showPasswdErrorDialog();
        }
    }

    private void showPasswdErrorDialog() {
        // "Again" runs TransferPendingDismissListener, and "forget" runs
        // TransferResetPasswdListener.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new TransferPendingDismissListener(this))
                .setNegativeButton(R.string.paypasswd_error_forget, new TransferResetPasswdListener(this))
                .create();
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed and the reference dropped so that its window does not outlive the
        // activity.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
    }
}
