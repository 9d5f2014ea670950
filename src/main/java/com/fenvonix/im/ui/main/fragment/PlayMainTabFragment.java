/*
 * Drives the tab of extra entries: a single onClick routes each of ten text entries by view id to
 * a screen, a web page or a toast. Three entries and their three dividers are shown only when a
 * referral code is saved for the login account. This is checked when the layout is first built and
 * again on event type 158. The scan entry starts a capture activity for a result, and a returned
 * scan text is re-posted on EventBus as event type 130. The layout is inflated and bound once and
 * then reused.
 */
package com.fenvonix.im.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.group.GroupChatActivity;
import com.fenvonix.im.ui.main.activity.CustomerServiceActivity;
import com.fenvonix.im.ui.mine.activity.PackTypeActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.ToastUtils;
import com.zxing.MipcaActivityCapture;

import org.greenrobot.eventbus.EventBus;

public class PlayMainTabFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_swap)
    TextView mTvSwap;
    @BindView(R.id.tv_nearby_people)
    TextView mTvNearbyPeople;
    @BindView(R.id.tv_app_download)
    TextView mTvAppDownload;
    @BindView(R.id.tv_game_download)
    TextView mTvGameDownload;
    @BindView(R.id.tv_online_game)
    TextView mTvOnlineGame;
    @BindView(R.id.tv_pecket)
    TextView mTvPecket;
    @BindView(R.id.tv_customer_service)
    TextView mTvCustomerService;
    @BindView(R.id.tv_red_group)
    TextView mTvRedGroup;

    @BindView(R.id.tv_red_record)
    TextView mTvRedRecord;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.divider_3)
    View mDivider3;

    /**
     * Cached layout, reused by every onCreateView after the first.
     */
    private View rootView;

    public static PlayMainTabFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        PlayMainTabFragment fragment = new PlayMainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        // Detached because a view that already has a parent cannot be added to a new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The fragment listens to all ten entries; the dividers get no listener.
     */
    private void initView() {
        mTvCircle.setOnClickListener(this);
        mTvSwap.setOnClickListener(this);
        mTvNearbyPeople.setOnClickListener(this);
        mTvAppDownload.setOnClickListener(this);
        mTvGameDownload.setOnClickListener(this);
        mTvOnlineGame.setOnClickListener(this);
        mTvPecket.setOnClickListener(this);
        mTvCustomerService.setOnClickListener(this);
        mTvRedGroup.setOnClickListener(this);
        mTvRedRecord.setOnClickListener(this);

        // Visibility depends on saved data, so it is set here rather than left to the layout
        // defaults.
        refreshVisibility();
    }

    private void refreshVisibility() {
        // This is the same per-account key MineMainTabFragment reads: the account plus reco_code,
        // where empty means none is saved.
        String recoCode = PreferenceUtils.getString(mContext, getLoginAccount() + "reco_code", "");
        if (!TextUtils.isEmpty(recoCode)) {
            mTvCustomerService.setVisibility(View.VISIBLE);
            mTvRedGroup.setVisibility(View.VISIBLE);
            mTvRedRecord.setVisibility(View.VISIBLE);
            mDivider1.setVisibility(View.VISIBLE);
            mDivider2.setVisibility(View.VISIBLE);
            mDivider3.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden rows take no space.
            mTvCustomerService.setVisibility(View.GONE);
            mTvRedGroup.setVisibility(View.GONE);
            mTvRedRecord.setVisibility(View.GONE);
            mDivider1.setVisibility(View.GONE);
            mDivider2.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // One guard covers every entry: when isFastClick reports true, the click does nothing.
        if (CommonUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_customer_service:
                CustomerServiceActivity.start(mContext);
                break;
            case R.id.tv_red_record:
                PackTypeActivity.start(mContext);
                break;
            case R.id.tv_circle:
                ToastUtils.show(mContext, "正在开发");
                break;
            case R.id.tv_swap:
                // Starts the capture activity with FLAG_ACTIVITY_CLEAR_TOP and request code 134.
                // onActivityResult matches the same 134 to read the scan.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 134);
                break;
            case R.id.tv_red_group:
                GroupChatActivity.start(mContext, true);
                break;
            case R.id.tv_nearby_people:
                showToast("附近人");
                break;
            case R.id.tv_app_download:
                ShowH5Activity.startByType(getActivity(), AppConstants.URL_APP_MARKET);
                break;
            case R.id.tv_game_download:
                showToast("游戏下载");
                break;
            case R.id.tv_online_game:
                ShowH5Activity.startByType(getActivity(), AppConstants.URL_ONLINE_GAME);
                break;
            case R.id.tv_pecket:
                showToast("抢红包");
                break;
            // An id with no case only logs an error.
            default:
                Logger.logError("点击错误......");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 134 with RESULT_OK is used, so a cancelled scan posts nothing. The scan
        // string is read from the extras under result.
        switch (requestCode) {
            case 134:

                if (resultCode == Activity.RESULT_OK) {

                    String body = data.getExtras().getString("result");
                    EventBus.getDefault().post(new EventCommon(130, body));
                }
                break;
        }
    }

    /**
     * super is not called, so only type 158 is acted on; it re-reads the saved code to show or
     * hide the entries.
     */
    @Override
    public void onMessageReceive(EventCommon common) {
        if (158 == common.getType()) {
            refreshVisibility();
        }
    }
}
