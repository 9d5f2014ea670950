/*
 * Withdrawal screen that shows the balance passed to start, lets the user pick a payout method and
 * amount, and then takes a six-digit payment password on a custom keypad before the presenter's
 * withdraw is called. Each onResume posts a signed request for the user's bank cards, and
 * BankInfoAction handles the reply. The chosen method arrives as an event, and showSelectedType
 * stores it in the shared fields type, bankId and account, which submitTixian later sends. The
 * withdraw button checks that a method was chosen, shows the fee line and opens the password
 * panel; back closes that panel before leaving the screen.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MineApiMethods;
import com.fenvonix.im.model.bean.TixianTypeBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;

public class TixianActivity extends BaseActivity implements MineContract.WithdrawView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_amount)
    EditText mEtAmount;

    @BindView(R.id.btn_tixian)
    Button mBtnTixian;

    @BindView(R.id.tv_yue)
    TextView mTvYue;

    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    @BindView(R.id.et_num)
    EditText mEtNum;

    @BindView(R.id.ll_select)
    RelativeLayout mLlSelect;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.tv_rmb)
    TextView mTvRmb;

    @BindView(R.id.tv_all)
    TextView mTvAll;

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

    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;

    /**
     * Balance text from the intent extra, kept apart from the typed amount so onClickAll can
     * derive a suggestion from it.
     */
    private String money;
    /**
     * Holds "1", "2" or "3" as set by showSelectedType, or null until a method arrives; saved to
     * preferences on success.
     */
    String type;      //提现类型
    /**
     * Set only when a bank card (type "1") is selected; later wallet selections leave it as it
     * was.
     */
    String bankId;    //银行卡
    /**
     * Taken from the selected wallet, then replaced in submitTixian by whatever the visible edit
     * box holds.
     */
    String account;   //微信或支付宝的 账号
    private String password;

    private MinePresenter presenter;

    List<String> passwordDigits = new ArrayList<>();
    /**
     * The six password boxes in display order, filled in initViews after binding so none of the
     * references is null.
     */
    List<TextView> passwordViews = new ArrayList<>();

    /**
     * Fee fraction multiplied by the typed amount in onClickTixian; for example, 0.01 on 200 gives
     * 2.00.
     */
    double serviceRate = 0.0;

    /**
     * Callers pass the balance as text, and it is shown as given without being parsed.
     */
    public static void start(Context context, String money) {
        Intent intent = new Intent(context, TixianActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);

        // Must run before initViews, which reads the bound views.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
        setToolBar(toolbar, "提现");

        // An absent or empty extra is shown as 0.00, but money stays empty, so onClickAll still
        // refuses.
        money = getIntent().getStringExtra("money");
        mTvYue.setText(String.format("可用余额 %s 元", (TextUtils.isEmpty(money) ? "0.00" : money)));

        // amountWatcher is a field initializer, so it already exists when onCreate runs.
        mEtAmount.addTextChangedListener(amountWatcher);

        presenter = new MinePresenter(this, this);

        // The account box and password panel stay hidden until a wallet is picked and the withdraw
        // button is pressed.
        mEtNum.setVisibility(View.GONE);
        mLlInputPasswd.setVisibility(View.GONE);

        passwordDigits.clear();
        passwordViews.clear();
        passwordViews.add(mTvPass1);
        passwordViews.add(mTvPass2);
        passwordViews.add(mTvPass3);
        passwordViews.add(mTvPass4);
        passwordViews.add(mTvPass5);
        passwordViews.add(mTvPass6);

        initKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including after MyBankActivity, so the card list is
        // reloaded each time.
        loadBankCards();
    }

    public void loadBankCards() {
        String secret = AccountManager2.getInstance(mContext).getAppKey();

        String resultUrl = AppConstants.HTTPS_WEB_BASE_URL + "red-restful/bankcard/all/v1";
        String deviceId = CommonUtils.getTimeStamp();
        String user = getLoginAccount();
        String token = getToken();

        // The body has the shape {"data":{"user","url","token"}}, and the same serialized text is
        // both signed and sent.
        JSONObject item = new JSONObject();
        item.put("user", user);
        item.put("url", resultUrl);
        item.put("token", token);
        JSONObject paras = new JSONObject();
        paras.put("data", item);
        String data = paras.toJSONString();

        // The signature input joins the method, the URL, the timestamp used as deviceId, the
        // character count of the JSON text, md5 of the app key and md5 of deviceId plus token, so
        // any change to data after this point would break the length part.
        String builder = "POST" +
                resultUrl +
                deviceId +
                data.length() +
                CommonUtils.md5(secret) +
                CommonUtils.md5(deviceId + token);
        String signature = CommonUtils.md5(builder);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        // deviceId and signature go to the API wrapper, and BankInfoAction handles the reply.
        MineApiMethods.getInstance(deviceId, signature).getMyBanks(body, this, new BankInfoAction(this));
    }

    final void showAddBankDialog() {
        // The dialog cannot be cancelled, so the user must choose add or cancel.
        AlertDialog builder = new AlertDialog.Builder(mContext)
                .setMessage("未设置提现方式，是否去添加？")
                .setCancelable(false)
                .setPositiveButton("添加", new OpenMyBankListener(TixianActivity.this))
                .setNegativeButton(R.string.cancel, new TixianDialogFinishListener(TixianActivity.this))
                .create();     //参数都设置完成了，创建并显示出来
        // The dialog is shown before the button is styled because getButton returns null until the
        // dialog has been shown.
        builder.show();
//        设置按钮文字的颜色（AlertDialog）
        builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    @OnClick(R.id.ll_select)
    void onClickSelect() {
        // isFastClick filters out a tap that comes too soon after the last one, so the picker
        // opens only once.
        if (!CommonUtils.isFastClick())
            MyBankActivity.start(mContext, "type_tixian");
    }

    /**
     * 输入金额EditText变化的TextWatcher监听器
     */
    TextWatcher amountWatcher = new AmountTextWatcher(this);

    @OnClick(R.id.tv_all)
    void onClickAll() {
        if (!CommonUtils.isFastClick()) {

            String destStr = money;
            if (TextUtils.isEmpty(money)) {
                showToast("余额不足");
                return;
            }



            // Example: 123.45 becomes 123, and its last digit is then replaced by 0 to give 120;
            // 8.50 becomes 8, which has only one digit and is refused.
            if (money.contains(".")) {
                destStr = money.split("\\.")[0];
            }

            if (destStr.length() < 2) {
                showToast("余额不足");
                return;
            }

            destStr = destStr.substring(0, destStr.length() -1) + "0";
            mEtAmount.setText(destStr);
        }
    }

    @Override
    public void onMessageReceive(EventCommon msg) {
        // Only these two event types are handled, and the password error dialog appears only while
        // this screen is in front.
        if (msg.getType() == 164) {
            showSelectedType(msg.getTixianTypebean());
        } else if (msg.getType() == 167 && isFront) {
            showPasswordError();
        }
    }

    //1.是银行卡  2.是支付宝   3.是微信钱包
    private void showSelectedType(TixianTypeBean data) {
        if (data == null)
            return;

        if (TextUtils.isEmpty(data.getType()))
            return;

        // If getMsg returns null, setSelection throws, the catch swallows the error and type keeps
        // its earlier value.
        try {
            if ("3".equals(data.getType())) {
                mIvBankLogo.setImageResource(R.mipmap.icon_login_weixin);
                mTvName.setText(data.getTitle());
                mTvMsg.setText("微信号：");
                mEtNum.setText(data.getMsg());

                //设置光标在末尾
                mEtNum.setSelection(data.getMsg().length());

                account = data.getMsg();
                mEtNum.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.getType())) {
                mIvBankLogo.setImageResource(R.mipmap.icon_login_alipay);
                mTvName.setText(data.getTitle());
                mTvMsg.setText("支付宝号：");
                mEtNum.setText(data.getMsg());

                //设置光标在末尾
                mEtNum.setSelection(data.getMsg().length());

                account = data.getMsg();
                mEtNum.setVisibility(View.VISIBLE);
            } else if ("1".equals(data.getType())) {
                // A bank card shows a loaded logo and keeps the account box hidden, so
                // submitTixian sends the stored account unchanged.
                AvatarLoader.load(Glide.with(this), data.getUrl(), mIvBankLogo);
                mTvName.setText(data.getTitle());
                mTvMsg.setText(data.getMsg());

                //获取bankId
                bankId = data.getBankId();

                mEtNum.setVisibility(View.GONE);
            }

            //获取提现方式（1.是银行卡  2.是支付宝   3.是微信钱包）
            type = data.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_tixian)
    void onClickTixian() {
        if (!CommonUtils.isFastClick()) {
            // Only showSelectedType fills mTvName and mTvMsg, so empty text here means no method
            // has been chosen.
            if (TextUtils.isEmpty(mTvName.getText().toString()) || TextUtils.isEmpty(mTvMsg.getText().toString())) {
                showToast("请选择提现方式");
                return;
            }

            // 设置提现手续费
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                // This local money shadows the balance field. An empty or non-numeric amount makes
                // parseDouble throw, which hides the fee line, but the password panel still opens.
                String money = mEtAmount.getText().toString().trim();
                // The fee is the amount times serviceRate, formatted to two decimals; for example,
                // 100 at 0.006 gives 0.60.
                String feeStr = df.format(Double.parseDouble(String.valueOf(Double.parseDouble(money) * serviceRate)));
                String desc = String.format("本次提现金额为%s元，手续费为%s元", money, feeStr);

                mTvServiceCharge.setText(desc);
                mTvServiceCharge.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("TixianActivity onClickTixian 设置手续费率出错： " + e);
                mTvServiceCharge.setVisibility(View.GONE);
            }

            mLlInputPasswd.setVisibility(View.VISIBLE);

        }
    }

    /*初始化虚拟键盘*/
    private void initKeyboard() {
        // init must run before the back layout and grid are fetched, and keypad taps go to
        // PasswordKeypadListener.
        mVirtualKeyboardView.init();
        mVirtualKeyboardView.getLayoutBack().setOnClickListener(new EmptyClickListener(TixianActivity.this));
        mVirtualKeyboardView.getGridView().setOnItemClickListener(new PasswordKeypadListener(TixianActivity.this));
    }

    /**
     * Reads the amount at submit time; money keeps the balance for "全部".
     */
    final void submitTixian(String password) {
        // The amount is read again here instead of coming from money, and it is sent as the raw
        // trimmed text.
        String amount = mEtAmount.getText().toString().trim();
        if (mEtNum.getVisibility() == View.VISIBLE) account = mEtNum.getText().toString().trim(); // as the user edited it
        // bankId and account are both passed whatever the type, and the presenter answers through
        // onTixianSuccess.
        presenter.withdraw(bankId, amount, type, account, password);
    }

    @Override
    public void onTixianSuccess(String result) {
        showToast("申请成功");

        // type and bankId are saved under keys prefixed with the login account, so each account
        // keeps its own last choice.
        PreferenceUtils.putString(mContext, getLoginAccount() + "tixian_type", type);
        PreferenceUtils.putString(mContext, getLoginAccount() + "tixian_bankId", bankId);

        finish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the password panel, and a second one finishes the
        // screen.
        if (mLlInputPasswd.getVisibility() == View.VISIBLE)
            mLlInputPasswd.setVisibility(View.GONE);
        else
            finish();
    }

    private void showPasswordError() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, null)
                .setNegativeButton(R.string.paypasswd_error_forget, new OpenCheckPhoneListener(TixianActivity.this))
                .create()
                .show();
    }
}
