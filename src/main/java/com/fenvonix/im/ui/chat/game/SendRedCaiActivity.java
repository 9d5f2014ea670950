/*
 * Sends one of three listed amounts after the user enters a pay password. initView reads gid,
 * groupId and roomId, fills oddsLabels with defaults and requests the room's game settings;
 * showThunderList replaces the labels from the setting whose key is odds. The send button opens
 * PasswordPopupWindow, whose onFinishInput callback sends the request, and showThunderSent posts
 * event 182 and closes the screen. Event type 167 arriving while isFront is set opens a
 * pay-password error dialog.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.SendThunderManyBean;
import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.widget.FinishInputListener;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.utils.CommonUtils;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class SendRedCaiActivity extends BaseActivity implements ChatContract.ThunderSendView, FinishInputListener {

    private String roomId;
    private String groupId, gid;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.layoutContent)
    LinearLayout mLayoutContent;
    PasswordPopupWindow shareDialog = null;
    private ChatPresenter presenter = null;


    /**
     * Items for the amount dialog. The defaults set in initView stay until showThunderList
     * overwrites them, so a dialog opened earlier shows the defaults.
     */
    String[] oddsLabels = new String[3];

    public static void start(Context context, String gid, String groupId, String roomId) {
        Intent intent = new Intent(context, SendRedCaiActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("groupId", groupId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_cai);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(new SendRedCaiBackListener(this));
        gid = getIntent().getStringExtra("gid");
        groupId = getIntent().getStringExtra("groupId");
        roomId = getIntent().getStringExtra("roomId");
        presenter = new ChatPresenter(this, this);
        oddsLabels[0] = "99";
        oddsLabels[1] = "199";
        oddsLabels[2] = "299";
        presenter.getGameThunderManySetting(roomId, this);
    }

    @OnClick(R.id.ll_money)
    void onClickSelectMoney() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider)
                .setItems(oddsLabels, new SendRedCaiMoneyDialogListener(this))
                .create().show();
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Sending requires mTvSum to be non-empty. The amount passed to the popup is the trimmed
        // text of mTvMoney.
        if (TextUtils.isEmpty(mTvSum.getText().toString())) {
            showToast("发包金额不能为空!");
        } else {
            shareDialog = new PasswordPopupWindow(SendRedCaiActivity.this, mTvMoney.getText().toString().trim(), getString(R.string.red_enve_dialog_title), this);
            shareDialog.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onFinishInput(String text) {
        // Sends the login account, groupId, mTvMoney text, the entered password and CODE_FIVE; the
        // remaining string arguments are empty.
        presenter.sendRedThunderMany(getLoginAccount(),
                groupId,
                mTvMoney.getText().toString(),
                "",
                text,
                AppConstants.CODE_FIVE,
                "",
                "", this);
    }

    @Override
    public void showThunderSent(SendThunderManyBean thunderSentBean) {
        // The event carries the trimmed amount text as its title, plus the red id and result. The
        // popup is dismissed before the screen finishes.
        String title = mTvMoney.getText().toString().trim();
        EventBus.getDefault().post(new EventCommon(182, title, thunderSentBean.getRedId(), thunderSentBean.getResult()));
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        finish();
    }


    @Override
    public void showThunderList(List<ThunderManyBean> thunderListBean) {
        // When more than one entry has the key odds, the last one processed sets the labels.
        for (ThunderManyBean thunderManyBean : thunderListBean) {
            if ("odds".equals(thunderManyBean.getKey())) {
                //赔率
                JSONArray arr = JSON.parseArray(thunderManyBean.getValue());
                // Takes singleKey from the first three objects, so the array needs at least three
                // entries and any extra entries are ignored. For example, singleKey values 50,
                // 100, 150 and 200 give labels 50, 100 and 150.
                for (int i = 0; i < 3; i++) {
                    oddsLabels[i] = arr.getJSONObject(i).getString("singleKey");
                }
            }
        }
    }


    @Override
    public void onMessageReceive(EventCommon event) {
        // Only type 167 is handled. isFront limits the dialog to when this screen is in front.
        switch (event.getType()) {
            case 167:
                if (isFront) {
                    showPayPasswordError();
                }
                break;
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must choose one of the two buttons; each
     * button's listener is built with this activity.
     */
    private void showPayPasswordError() {
        new AlertDialog.Builder(mContext).setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new SendRedCaiConfirmDialogListener(this))
                .setNegativeButton(R.string.paypasswd_error_forget, new SendRedCaiPayPasswordDialogListener(this))
                .setCancelable(false)
                .create()
                .show();
    }


    @Override
    protected void onDestroy() {
        // Dismisses the popup so its window does not outlive the activity.
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }
}
