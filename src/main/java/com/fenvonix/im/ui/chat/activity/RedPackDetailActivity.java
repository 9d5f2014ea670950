/*
 * Shows one red packet's details: sender, message, the viewer's own share and the list of claims.
 * launch and launchWithGrapState start it with a packId, and the second also passes an isGrap
 * flag. onCreate binds the views, builds a ChatPresenter and calls initData. initData reads the
 * extras and asks the presenter for the pack detail. showPackDetail, the PackDetailView callback,
 * fills the screen from the returned bean. The packId, sender and loginAccount fields carry state
 * between these steps.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PackDetailBean;
import com.fenvonix.im.ui.chat.adapter.PackDetailAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DateUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import com.bumptech.glide.Glide;

public class RedPackDetailActivity extends BaseActivity implements ChatContract.PackDetailView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_red_enve_name)
    TextView mTvRedEnveName;
    @BindView(R.id.tv_pin)
    TextView mTvPin;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_shuoming)
    TextView mTvShuoming;
    @BindView(R.id.list_view)
    ListViewForScrollView mListView;
    @BindView(R.id.rl_my_receive)
    RelativeLayout mRlMyReceive;
    @BindView(R.id.tv_my_receive_money)
    TextView mTvMyReceiveMoney;

    @BindView(R.id.tv_rmb_symbol)
    TextView mTvRmbSymbol;          // 人民币符号
    @BindView(R.id.tv_grap_done)
    TextView mTvGrapDone;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Stays null until the first detail with claim records arrives. After that the same adapter is
     * reused.
     */
    private PackDetailAdapter adapter = null;
    private ChatPresenter presenter;

    private String packId;
    /**
     * Read from the intent with a default of true. A plain launch() call therefore behaves as if
     * the flag was set.
     */
    private boolean isGrap;
    /**
     * Set in showPackDetail and compared with loginAccount to decide whether the viewer is the
     * sender.
     */
    private String sender;
    private String loginAccount;

    public static void launch(Context context, String packId) {
        Intent intent = new Intent(context, RedPackDetailActivity.class);
        intent.putExtra("packId", packId);
        context.startActivity(intent);
    }

    /**
     * Like launch, but also passes the isGrap flag that controls the own-share row when the viewer
     * has no amount.
     */
    public static void launchWithGrapState(Context context, String packId, boolean isGrapSelf) {
        Intent intent = new Intent(context, RedPackDetailActivity.class);
        intent.putExtra("packId", packId);
        intent.putExtra("isGrap", isGrapSelf);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_enve_look_eneryone);
        ButterKnife.bind(this);
        // The presenter must exist before initData, because initData calls it straight away.
        presenter = new ChatPresenter(this, this);
        initData();
    }

    private void initData() {
        packId = getIntent().getStringExtra("packId");
        // Missing extra gives true, which hides the own-share row when no amount came back.
        isGrap = getIntent().getBooleanExtra("isGrap", true);
        loginAccount = getLoginAccount();       // 帐号

        // The back button is wired here in code, not through an @OnClick annotation.
        mIvBack.setOnClickListener(new RedPackDetailFinishListener(this));

        /* 红包详情 */
        presenter.getPackDetail(getLoginAccount(), getToken(), packId);
    }


    @Override
    public void showPackDetail(PackDetailBean detailBean) {
        // A gametype of "4" shows the app logo in place of the sender's avatar.
        if ("4".equals(detailBean.getRedPack().getGametype()))
            mIvAvatar.setImageResource(R.mipmap.app_logo);
        else
            AvatarLoader.loadAvatar(Glide.with(this), detailBean.getPic(), mIvAvatar);

        mTvRedEnveName.setText(detailBean.getNickName() + "的红包");

        sender = detailBean.getRedPack().getUsername();     // 发送者帐号
        // A gametype equal to CODE_ZERO shows only the remark. Any other type prefixes the remark
        // with the money, for example "10 - remark".
        if (AppConstants.CODE_ZERO.equals(detailBean.getRedPack().getGametype())) {
            mTvMessage.setText(detailBean.getRedPack().getRemark());
        } else {
            mTvMessage.setText(detailBean.getRedPack().getMoney() + " - " + detailBean.getRedPack().getRemark());
        }

        // 我领取的红包
        if (TextUtils.isEmpty(detailBean.getMyAmount()) || "null".equals(detailBean.getMyAmount())) {
            // An empty amount, or the literal text "null", counts as no share. With isGrap false
            // the row is still shown, with the amount and symbol hidden and the done text visible.
            // Otherwise the row is hidden.
            if (!isGrap) {
                mRlMyReceive.setVisibility(View.VISIBLE);
                mTvRmbSymbol.setVisibility(View.GONE);    // 人民币符号
                mTvMyReceiveMoney.setVisibility(View.GONE);
                mTvGrapDone.setVisibility(View.VISIBLE);
            } else {
                mRlMyReceive.setVisibility(View.GONE);
            }
        } else {
            // A share exists, so the symbol and amount are shown and the done text is hidden.
            mRlMyReceive.setVisibility(View.VISIBLE);
            mTvRmbSymbol.setVisibility(View.VISIBLE);
            mTvGrapDone.setVisibility(View.GONE);
            mTvMyReceiveMoney.setText(detailBean.getMyAmount());
        }

        // The pin label shows only for type "1". A null redPack is mapped to "" so this line
        // itself does not throw.
        mTvPin.setVisibility("1".equals(detailBean.getRedPack() == null ? "" : detailBean.getRedPack().getType()) ? View.VISIBLE : View.GONE);

        String receiveMoney = "";
        try {
            // Claimed total is money minus packbalance, formatted to two decimals. For example,
            // money "10" and balance "3.5" give "6.50". If parsing fails, receiveMoney stays ""
            // and the error is logged.
            receiveMoney = new DecimalFormat("0.00").format(Double.valueOf(detailBean.getRedPack().getMoney()) - Double.valueOf(detailBean.getRedPack().getPackbalance()));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("计算红包领取金额出错：" + e);
        }

        // 已领取
        if (detailBean.getRedPackRecord() != null && detailBean.getRedPackRecord().size() > 0) {
            // Every packet is taken when the record count equals totle. The summary then adds the
            // time span from createdate to enddate. If either date fails to parse, the text is
            // shown without the time.
            if (detailBean.getRedPack().getTotle() == detailBean.getRedPackRecord().size()) {
                String time = "";
                try {
                    time = DateUtils.formatTimeSpan(Long.valueOf(detailBean.getRedPack().getEnddate()), Long.valueOf(detailBean.getRedPack().getCreatedate()), 4);
                    mTvShuoming.setText(String.format("%s个红包共%s元，%s被抢光", detailBean.getRedPackRecord().size(), detailBean.getRedPack().getMoney(), time));
                } catch (Exception e) {
                    e.printStackTrace();
                    mTvShuoming.setText(String.format("%s个红包共%s元", detailBean.getRedPackRecord().size(), detailBean.getRedPack().getMoney()));
                    Logger.logError("RedPackDetailActivity getDetailDone() error: " + e);
                }
            } else if (loginAccount.equals(sender)) {
                mTvShuoming.setText(String.format("领取%s/%s个，共%s/%s元", detailBean.getRedPackRecord().size(), detailBean.getRedPack().getTotle(), receiveMoney, detailBean.getRedPack().getMoney()));
            } else {
                mTvShuoming.setText(String.format("领取%s/%s个", detailBean.getRedPackRecord().size(), detailBean.getRedPack().getTotle()));
            }

            // The adapter is created on the first call and refreshed with updateData after that,
            // so the list view keeps one adapter.
            if (adapter == null) {
                adapter = new PackDetailAdapter(this, R.layout.item_pack_receive_record, detailBean.getRedPackRecord());
                mListView.setAdapter(adapter);
            } else {
                adapter.updateData(detailBean.getRedPackRecord());
            }
        }

        // 未被领取
        else {
            // A single-packet pack with no claims shows a waiting message instead of counts.
            if (1 == detailBean.getRedPack().getTotle()) {
                mTvShuoming.setText("红包金额" + detailBean.getRedPack().getMoney() + "元，等待对方领取");
            } else {
                if (loginAccount.equals(sender)) {
                    // Nothing has been claimed yet, so the sender sees literal zeros for both the
                    // count and the amount.
                    mTvShuoming.setText(String.format("领取%s/%s个，共%s/%s元", "0", detailBean.getRedPack().getTotle(), "0.00", detailBean.getRedPack().getMoney(), receiveMoney, detailBean.getRedPack().getMoney()));
                } else {
                    mTvShuoming.setText(String.format("领取%s/%s个", "0", detailBean.getRedPack().getTotle()));
                }

            }
        }
    }


    @OnClick(R.id.tv_look_mine)
    void onClick() {
        // isFastClick returning true drops the tap, so a quick double tap does not open the next
        // screen twice.
        if (CommonUtils.isFastClick()) {
            return;
        }

        // Hands the activity's mContext to PackReceiveRecordActivity.start.
        PackReceiveRecordActivity.start(mContext);
    }
}
