/*
 * Screen for new-message alert settings, with voice, shock, show-notification and show-detail
 * checkboxes. onCreate binds the views, sets up the toolbar and creates the presenter, which is
 * asked for the detail setting. It then fills each checkbox from a stored preference and attaches
 * its listener. setDetailChecked, the MineContract.NotifyView callback, can later replace the
 * detail checkbox state that came from the preference.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.PreferenceUtils;

/**
 * <p/>
 * Description: 新消息提醒
 */
public class NewMessageRemindActivity extends BaseActivity implements MineContract.NotifyView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cb_voice)
    CheckBox mCbVoice;
    @BindView(R.id.cb_shock)
    CheckBox mCbShock;
    @BindView(R.id.cb_show_notification)
    CheckBox mCbShowNotification;
    @BindView(R.id.cb_show_notification_detail)
    CheckBox mCbShowNotificationDetail;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    /**
     * Created in initToolbar, with this activity passed as its MineContract.NotifyView.
     */
    MinePresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewMessageRemindActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_remind);
        ButterKnife.bind(this);

        initToolbar();
        initSwitches();
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.new_message_remind_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new NewMessageRemindBackListener(this));
        // The presenter is created and queried before initSwitches runs. If a value reaches
        // setDetailChecked after the listeners are attached, the setChecked call there fires
        // NewMessageRemindDetailListener whenever the state actually changes.
        presenter = new MinePresenter(mContext, this);
        presenter.getNewMsgShowDetail();
    }

    private void initSwitches() {
        // Every preference defaults to true when it was never stored. Each checkbox is set before
        // its listener is attached, so loading the saved state does not fire the listeners.
        final boolean show = PreferenceUtils.getBoolean(this, "new_message_is_show_notification", true);
        mCbShowNotification.setChecked(show);
        // The other options are hidden while notifications are off; for example, a stored false
        // leaves mLlOther GONE and the checkbox unchecked.
        mLlOther.setVisibility(show ? View.VISIBLE : View.GONE);
        mCbShowNotification.setOnCheckedChangeListener(new NewMessageRemindShowListener(this));

        final boolean detail = PreferenceUtils.getBoolean(this, "new_message_is_show_detail", true);
        mCbShowNotificationDetail.setChecked(detail);
        mCbShowNotificationDetail.setOnCheckedChangeListener(new NewMessageRemindDetailListener(this));

        final boolean isVoice = PreferenceUtils.getBoolean(this, "new_message_is_voice", true);
        mCbVoice.setChecked(isVoice);
        mCbVoice.setOnCheckedChangeListener(new NewMessageRemindVoiceListener(this));

        final boolean isShock = PreferenceUtils.getBoolean(this, "new_message_is_shock", true);
        mCbShock.setChecked(isShock);
        mCbShock.setOnCheckedChangeListener(new NewMessageRemindShockListener(this));
    }

    @Override
    public void setDetailChecked(String s) {
        // Only the exact string "1" checks the box; "0", any other text or null unchecks it.
        mCbShowNotificationDetail.setChecked("1".equals(s));
    }

}
