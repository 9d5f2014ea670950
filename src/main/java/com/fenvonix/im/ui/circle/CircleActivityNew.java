/*
 * Shows the circle feed screen, a toolbar plus a pull-to-refresh list with a header holding the
 * cover image, avatar and nickname. ButterKnife fills the three bound views, and initView then
 * wires the adapter, the header and the listener classes in this package, each of which holds this
 * activity. Pull-to-refresh and reaching the list end both append placeholder beans to the one
 * shared circleList and pass it back to the adapter. The toolbar menu opens showChoiceDialog,
 * which is package-visible so that CircleMenuListener can call it.
 */
package com.fenvonix.im.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.CircleBean;
import com.fenvonix.im.ui.circle.adapter.CircleAdapter;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

public class CircleActivityNew extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ListViewAutoLoad.OnLoadNextListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ImageView topBgImage;
    TextView topBgHint;
    ImageView avatarView;
    TextView  nameView;

    private List<CircleBean> circleList = new ArrayList<>();
    private CircleAdapter adapter = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CircleActivityNew.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_new);
        // Binding must come before initView, because initView reads mToolbar, mListView and
        // mSwipeRefreshLayout right away.
        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        setToolBar(mToolbar, R.string.circle_title);

        mToolbar.setOnMenuItemClickListener(new CircleMenuListener(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The list starts with five empty beans. The same list object is given to the adapter and
        // later passed again to updateData.
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        adapter = new CircleAdapter(mContext,R.layout.list_cell_layout,circleList);
        mListView.setAdapter(adapter);

        View headView = LayoutInflater.from(this).inflate(R.layout.list_head_layout,mListView,false);
        // The header is added as the list's first row, so it sits above the five cells and scrolls
        // with them.
        mListView.addHeaderView(headView);
        mListView.setOnLoadNextListener(this);

        // Header fields stay null if inflation returns nothing. In that case no click listeners
        // are attached to the cover image or avatar.
        if(headView != null ){
            topBgImage =(ImageView)headView.findViewById(R.id.iv_top_bg);
            topBgHint  = (TextView)headView.findViewById(R.id.tv_top_bg_hint);
            avatarView = (ImageView) headView.findViewById(R.id.iv_avatar);
            nameView = (TextView)headView.findViewById(R.id.tv_name);
            nameView.setText(getLoginNickName());
            AvatarLoader.loadAvatar(Glide.with(this),getLoginAvatar(),avatarView);

            topBgImage.setOnClickListener(new TopBgClickListener(this));

            avatarView.setOnClickListener(new AvatarClickListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.circle_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * 显示弹框(从相册选择,拍摄)
     */
    final void showChoiceDialog() {
        Dialog choiceDialog = new Dialog(mContext, R.style.CustomDialog);
        choiceDialog.setContentView(R.layout.dialog_circle_choice);
        choiceDialog.show();


        // Each option listener gets this dialog so it can dismiss it after handling the tap. A new
        // dialog is built on every call.
        choiceDialog.findViewById(R.id.rl_pai).setOnClickListener(new CameraClickListener(this,choiceDialog));

        choiceDialog.findViewById(R.id.tv_choice).setOnClickListener(new AlbumClickListener(this,choiceDialog));
    }


    @Override
    public void onRefresh() {
        // Items are appended, not replaced, so the list grows by five on every refresh: it holds 5
        // items at first, 10 after one refresh and 15 after two.
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        adapter.updateData(circleList);
        // Stops the refresh indicator once the new items are handed to the adapter.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadNext() {
        Logger.logDebug("--------- loaded 加载。。。。。。。。。。。");

        // Appends five more beans the same way as onRefresh and then clears the loading state on
        // mListView.
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        circleList.add(new CircleBean());
        adapter.updateData(circleList);
        mListView.setLoading(false);
    }
}
