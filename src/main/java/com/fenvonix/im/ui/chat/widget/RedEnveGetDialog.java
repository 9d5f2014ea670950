/*
 * Dialog for claiming a red packet. It shows the sender's name and avatar and sets its message,
 * open button and look-everyone area from a preset server response. An open tap spins the button
 * and posts message 0 to a RobRedHandler. That handler reads this dialog's redId, group id,
 * presenter and account fields to send the grab. A cancel tap closes the dialog, and a
 * look-everyone tap closes it after launching RedPackDetailActivity for redId.
 */
package com.fenvonix.im.ui.chat.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.AvatarLoader;

/**
 * 领取红包 对话框
 */
public class RedEnveGetDialog extends Dialog {

    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.tv_look_everyone)
    TextView mTvLookEveryone;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.rl_look_everyone)
    RelativeLayout mRlLookEveryone;
    @BindView(R.id.tv_dayuhao)
    TextView tvDayuhao;
    Activity activity;
    /**
     * Red packet id; passed to every grab path and to RedPackDetailActivity.
     */
    String redId;
    /**
     * Null with the first constructor; RobRedHandler then builds and sends the grab request
     * itself.
     */
    com.fenvonix.im.ui.chat.presenter.ChatPresenter presenter;
    private String sessionId;
    private String chatType;
    private String avatarUrl;
    private String senderName;

    //用户id，用户token，用户昵称
    String userId;
    String token;
    String userNickname;
    /**
     * Set only through setGroupInfo. Like userId and token, it is package-private so RobRedHandler
     * can read it.
     */
    String redPackGroupId;
    String ownerId;
    private String senderId;

    /**
     * This constructor leaves presenter and senderId null. The avatar falls back to the app
     * logo, and without a non-zero group id the grab is sent as a direct HTTP request.
     */
    public RedEnveGetDialog(Activity activity, String redId, String senderName, String chatType) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.redId = redId;
        this.senderName = senderName;
        this.chatType = chatType;
    }

    /**
     * Takes the theme explicitly and leaves senderId null, so the look-everyone link stays hidden
     * while the open button is visible.
     */
    public RedEnveGetDialog(Activity activity, int themeResId,
                            String redId, com.fenvonix.im.ui.chat.presenter.ChatPresenter presenter, String senderName, String
                                    avatarUrl, String sessionId
            , String chatType) {
        super(activity, themeResId);
        this.activity = activity;
        this.redId = redId;
        this.presenter = presenter;
        this.senderName = senderName;
        this.avatarUrl = avatarUrl;
        this.sessionId = sessionId;
        this.chatType = chatType;
    }

    /**
     * The only constructor that sets senderId, which onCreate compares with the signed-in account
     * to decide whether claim details are offered before opening.
     */
    public RedEnveGetDialog(Activity activity, String redId, com.fenvonix.im.ui.chat.presenter
            .ChatPresenter presenter, String senderName, String avatarUrl
            , final String sessionId, final String chatType, String senderId) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.redId = redId;
        this.presenter = presenter;
        this.senderName = senderName;
        this.avatarUrl = avatarUrl;
        this.sessionId = sessionId;
        this.chatType = chatType;
        this.senderId = senderId;
    }

    /**
     * Server reply whose code selects the initial message and buttons; null leaves the layout as
     * inflated.
     */
    private BaseResponse response;

    /**
     * Must be set before the first show, because only onCreate reads it.
     */
    public void setResponse(BaseResponse response) {
        this.response = response;
    }

    /**
     * Must be set before the open tap's delayed message runs. A group id that is neither empty nor
     * AppConstants.CODE_ZERO sends the grab through grabRedPackGame with ownerId.
     */
    public void setGroupInfo(String redPackGroupId, String ownerId) {
        this.redPackGroupId = redPackGroupId;
        this.ownerId = ownerId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_enve_get);
        // Runs RedEnveGetDialog_ViewBinding, which fills the annotated views used below and
        // attaches the three click actions.
        ButterKnife.bind(this);
        // Account values are read only here, so RobRedHandler sees them only after the dialog has
        // been created.
        userId = AccountManager2.getInstance(activity).getAccount();
        token = AccountManager2.getInstance(activity).getToken();
        userNickname = AccountManager2.getInstance(activity).getNickName();

        mTvName.setText(senderName);
        // A null presenter comes from the first constructor, which sets no avatarUrl, so the app
        // logo is shown instead.
        if (presenter == null) {
            mIvAvatar.setImageResource(R.mipmap.app_logo);
        } else {
            RequestManager glideManager = Glide.with(activity);
            AvatarLoader.loadAvatar(glideManager, avatarUrl, mIvAvatar);
        }
        // Runs before the check below, so a code that hides mIvOpen also skips the sender-only
        // rule.
        updateViewByCode();
        //尚未领取时，只有发送者可查看领取详情
        if (mIvOpen.getVisibility() == View.VISIBLE) {
            mTvLookEveryone.setVisibility(View.INVISIBLE);
            tvDayuhao.setVisibility(View.INVISIBLE);
            // senderId is null unless the last constructor was used, in which case equals is false
            // and the link stays hidden.
            if (!TextUtils.isEmpty(userId) && userId.equals(senderId)) {
                mTvLookEveryone.setVisibility(View.VISIBLE);
                tvDayuhao.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Codes 10041 and 601 show the server's message, and 10044 and 202 show the
     * pack_grap_done_dialog string. 10045 and 600 show fixed text. Each of these hides mIvOpen,
     * and any other code leaves the message and open button unchanged.
     */
    private void updateViewByCode() {
        if (response != null) {
            int code = response.getCode();
            if (10041 == code) {
                mTvMessage.setText(response.getMsg());
                mIvOpen.setVisibility(View.INVISIBLE);
                mRlLookEveryone.setVisibility(View.INVISIBLE);
            } else if (10044 == code) {
                mTvMessage.setText(R.string.pack_grap_done_dialog);
                mIvOpen.setVisibility(View.INVISIBLE);
            } else if (10045 == code) {
                mTvMessage.setText("该红包已超过24小时。如已领取，可在“我的红包”页面查看");
                mIvOpen.setVisibility(View.INVISIBLE);
                mRlLookEveryone.setVisibility(View.INVISIBLE);
            } else if (601 == code) {
                mTvMessage.setText(response.getMsg());
                mIvOpen.setVisibility(View.INVISIBLE);
                mRlLookEveryone.setVisibility(View.INVISIBLE);
            }else if (600 == code) {
                mTvMessage.setText("红包已过期");
                mIvOpen.setVisibility(View.INVISIBLE);
                mRlLookEveryone.setVisibility(View.INVISIBLE);

            }else if (202 == code) {
                mTvMessage.setText(R.string.pack_grap_done_dialog);
                mIvOpen.setVisibility(View.INVISIBLE);
            }

            // Runs for any non-null response and overrides the look-everyone visibility set above.
            // For example, code 601 in a groupchat ends with the area visible, while a single chat
            // hides it even for code 10044.
            if ("groupchat".equals(chatType)) {
                mRlLookEveryone.setVisibility(View.VISIBLE);
            } else {
                mRlLookEveryone.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_cancel)
    void onClickCancel() {

        // cancel, unlike dismiss, also notifies any OnCancelListener before closing.
        cancel();
    }

    //打开动画后延时领取
    private Handler handler = new RobRedHandler(this);

    /**
     * Kept so that a repeat tap or onStop can stop the spin started by an earlier tap.
     */
    private ObjectAnimator rotationY;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the spin when the dialog stops, so the animator does not keep running.
        if (rotationY != null) {
            rotationY.cancel();
        }
    }

    @OnClick(R.id.iv_open)
    void onClickOpen() {
        // Throttles repeat taps through CommonUtils.isFastClick, on top of the binding's
        // debouncing.
        if (CommonUtils.isFastClick()) {
            //快速点击
            return;
        }

        // Cancelling first keeps two animators from driving the same rotation.
        if (rotationY != null) {
            rotationY.cancel();
        }
        // One turn takes 700 ms and repeats 9000 times, about 105 minutes, so the button in effect
        // spins until cancelled.
        rotationY = ObjectAnimator.ofFloat(mIvOpen, "RotationY", 0F, 360F);
        rotationY.setDuration(700);
        rotationY.setRepeatCount(9000);
        rotationY.setInterpolator(new LinearInterpolator());
        rotationY.start();
        // The grab runs 100 ms later in RobRedHandler.handleMessage for what == 0. Each tap that
        // passes the throttle queues another message.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    private void openDetailIfNeeded() {
        // Same group-id test that RobRedHandler uses to choose grabRedPackGame over a grab.
        if (!TextUtils.isEmpty(redPackGroupId) && !AppConstants.CODE_ZERO.equals(redPackGroupId)) {
            // Launches details and cancels the dialog only for a grouped packet; otherwise nothing
            // happens.
            RedPackDetailActivity.launch(activity, redId);
            cancel();
        }
    }

    @OnClick(R.id.tv_look_everyone)
    void onClickLookEveryone() {
        if (CommonUtils.isFastClick()) {
            //快速点击
            return;
        }
        // Opens details for redId without grabbing, and dismiss closes without firing a cancel
        // listener.
        RedPackDetailActivity.launch(activity, redId);
        dismiss();
    }
}
