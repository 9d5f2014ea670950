/*
 * Shows a group described by a JSON string passed in the start intent, with its avatar URL,
 * URL-decoded name and current member count, and offers a join button. Tapping join, if it is not
 * a fast repeat, builds an Observable whose work is done by SwapAddGroupSubscriber on the io
 * scheduler. SwapAddGroupJoinCallback receives the result on the main thread, and errors are
 * toasted. Both helpers are built with this activity. groupInfo, groupId and presenter are
 * package-visible fields set during onCreate.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SwapAddGroupActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_group_img)
    ImageView mIvGroupImg;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.btn_add_group)
    Button mBtnAddGroup;

    GroupContract.GroupPresenter presenter;
    JSONObject groupInfo;
    String groupId;

    public static void start(Context context, String json) {
        Intent intent = new Intent(context, SwapAddGroupActivity.class);
        intent.putExtra("info", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_add_group);
        ButterKnife.bind(this);
        initView();

        // Built after initView with the no-argument constructor, unlike GroupSetManagerActivity,
        // which passes itself as the view.
        presenter = new GroupPresenterImpl();
    }

    private void initView() {
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new SwapAddGroupFinishListener(this));
        String json = getIntent().getStringExtra("info");
        groupInfo = JSON.parseObject(json);
        // When parsing yields null, the views keep their layout contents and groupId stays null.
        if (groupInfo != null) {
            AvatarLoader.loadGroupAvatar(Glide.with(this), groupInfo.getString("url"), mIvGroupImg);
            mTvGroupName.setText(CommonUtils.urlDecode(groupInfo.getString("gname")));
            // currnum is inserted as a string into the swap_add_group_num format resource.
            mTvNumber.setText(String.format(getString(R.string.swap_add_group_num), groupInfo.getString("currnum")));
            groupId = groupInfo.getString("gid");
        }
    }

    @OnClick(R.id.btn_add_group)
    void onClickAddGroup() {
        if (!CommonUtils.isFastClick()) {
            // Each accepted tap creates and subscribes a new chain. subscribeOn moves the
            // subscriber's work off the main thread, and observeOn returns results to the main
            // thread, where views may be updated.
            Observable.create(new SwapAddGroupSubscriber(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SwapAddGroupJoinCallback(this), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The toast text ends with the throwable's toString().
                            showToast("加入群聊出错：" + throwable);
                        }
                    });
        }
    }
}
