/*
 * Shows another user's profile for a given JID and lets the current user send a friend request.
 * start passes the JID as an intent extra. initView reads it back, shows its account part and
 * starts two loads. One is an Rx pipeline that runs SwapPersonalInfoLoader on an io thread and
 * delivers to SwapPersonalInfoSubscriber on the main thread. The other is a MainApiMethods
 * user-info request answered through SwapPersonalInfoBindAction. The add button sends a roster
 * request through the static service on MainActivity.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SwapPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.tv_dim_account)
    TextView mTvDimAccount;
    @BindView(R.id.btn_send_msg)
    Button mBtnSendMsg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_set_remark)
    TextView mTvSetRemark;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_name_girl)
    TextView mTvNameGirl;


    /**
     * The JID is stored under the "jid" key, which initView reads back.
     */
    public static void start(Context context, String jid) {
        Intent starter = new Intent(context, SwapPersonalInfoActivity.class);
        starter.putExtra("jid", jid);
        context.startActivity(starter);
    }

    /**
     * Holds the full JID. The displayed account and the API request use the part that
     * CommonUtils.getJidName extracts from it.
     */
    String jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_personal_info);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setToolBar(mToolbar, R.string.swap_personal_infl_title);

        // jid must be set before the two load calls below, because both depend on it.
        jid = getIntent().getStringExtra("jid");

        mTvDimAccount.setText(CommonUtils.getJidName(jid));

        subscribeUserInfo();

        loadUserInfo();
    }

    private void loadUserInfo() {
        MainApiMethods.getInstance().getUserInfo(CommonUtils.getJidName(jid), new SwapPersonalInfoBindAction(this));
    }

    private void subscribeUserInfo() {
        // subscribeOn runs the loader on an io thread, and observeOn moves delivery to the main
        // thread, where the subscriber may touch views.
        Observable.create(new SwapPersonalInfoLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SwapPersonalInfoSubscriber(this));
    }

    // 添加为好友
    @OnClick(R.id.btn_send_msg)
    void onClickAddFriend() {
        if (CommonUtils.isFastClick()) return;
        // Adds the JID to the roster with an empty name in the "Friends" group, and the toast is
        // shown as soon as this call returns.
        MainActivity.xxService.addRosterItem(jid, "", "Friends");
        showToast(R.string.main_add_friend_send_apply);
    }


    /**
     * Plain holder pairing an account string with an avatar bitmap. As a non-static inner class,
     * each instance keeps a reference to the enclosing activity.
     */
    class UserInfo {
        String account;
        Bitmap avatar;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Bitmap getAvatar() {
            return avatar;
        }

        public void setAvatar(Bitmap avatar) {
            this.avatar = avatar;
        }

    }
}
