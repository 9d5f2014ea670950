/*
 * Red pack record screen with two modes, received and sent, which share one header, one list view,
 * one page counter and the loading flags. initView requests page 1 of received records through
 * ChatPresenter. The presenter answers through showReceiveRecords or showSendRecords, which fill
 * the header and append the page to that mode's list. Another page is requested when a touch ends
 * near the bottom of the scroll view. The loading and loadDone flags stop a second scroll request
 * while one is pending, and stop requests after an empty page. The overflow menu lists both modes,
 * and its choice goes to FilterDialogListener.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.model.bean.ReceiveRecordBean;
import com.fenvonix.im.ui.chat.adapter.PackReceiveRecordAdapter;
import com.fenvonix.im.ui.chat.adapter.PackSendRecordAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class PackReceiveRecordActivity extends BaseActivity implements ChatContract.PackRecordView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_my_receive_money)
    TextView mTvMyReceiveMoney;
    @BindView(R.id.tv_lucky)
    TextView mTvLucky;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    ChatPresenter presenter;
    @BindView(R.id.rl_receive)
    RelativeLayout mRlReceive;
    @BindView(R.id.tv_send_amount)
    TextView mTvSendAmount;
    @BindView(R.id.tv_load_done)
    TextView mTvLoadDone;
    @BindView(R.id.list_view)
    ListViewForScrollView mListView;

    /**
     * Pages are 1-based. The counter is raised just before each scroll-triggered request.
     */
    int pageIndex = 1;
    /**
     * Records build up across pages, and the whole list is handed to the adapter each time.
     */
    List<ReceiveRecordBean.RedPackRecordBean> receiveRecords = new ArrayList<>();
    PackReceiveRecordAdapter receiveAdapter = null;

    List<PackSendRecordBean.RedPacksBean> sendRecords = new ArrayList<>();
    PackSendRecordAdapter sendAdapter = null;

    String[] menuItems;

    /**
     * loading is true from the moment a request is sent until a show method runs. loadDone is set
     * once a page comes back empty.
     */
    boolean loading = false;
    private boolean loadDone = false;
    boolean isReceiveMode = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, PackReceiveRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_receive_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(new BackClickListener2(this));
        AvatarLoader.loadAvatar(Glide.with(this), getLoginAvatar(), mIvAvatar);

        // Index 0 is received and index 1 is sent. FilterDialogListener gets the chosen index.
        menuItems = new String[2];
        menuItems[0] = getString(R.string.pack_record_title_receive);
        menuItems[1] = getString(R.string.pack_record_title_send);

        presenter = new ChatPresenter(this, this);
        receiveRecords.clear();
        // loading is set before the first request, so a scroll during that request cannot ask for
        // page 2.
        loading = true;
        presenter.getReceiveRecords(getLoginAccount(), pageIndex);

        // Paging is driven by touch events on the scroll view rather than by a scroll listener.
        mScrollView.setOnTouchListener(new ScrollLoadTouchListener());
    }

    class ScrollLoadTouchListener implements View.OnTouchListener {
        private int lastY = 0;

        Handler handler = new ReceiveRecordHandler(this);

        private ScrollLoadTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            lastY = 0;
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Next-page test with a 200 px margin. For example, scrollY 1500 plus height
                    // 800 plus 200 gives 2500, which loads more when the content is 2500 px tall
                    // or less.
                    if (v.getScrollY() + v.getHeight() + 200 >= mScrollView.getChildAt(0).getMeasuredHeight()) {
                        //滚动到底部，加载下一页
                        if (!loading && !loadDone) {
                            pageIndex += 1;
                            loading = true;
                            // The page goes to whichever mode is active, but both modes share
                            // pageIndex.
                            if (isReceiveMode) {
                                presenter.getReceiveRecords(getLoginAccount(), pageIndex);
                            } else {
                                presenter.getSendRecords(getLoginAccount(), pageIndex);
                            }
                        }
                    } else {
                        if (lastY != y) {
                            // When the touch ends away from the bottom, message 0 carrying the
                            // view is sent to ReceiveRecordHandler 10 ms later.
                            handler.sendMessageDelayed(handler.obtainMessage(0, v), 10);
                        }
                    }
                    break;
            }
            // Returning false lets the ScrollView go on handling the touch, so scrolling still
            // works.
            return false;
        }
    }

    @OnClick(R.id.iv_more)
    void onClickMore() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(menuItems, new FilterDialogListener(this)).create();
        dialog.show();
    }

    @Override
    public void showReceiveRecords(ReceiveRecordBean response) {
        // The flag is cleared before any view is updated, so the next scroll can request again.
        loading = false;

        mRlReceive.setVisibility(View.VISIBLE);
        mTvSendAmount.setVisibility(View.GONE);
        mTvTitle.setText(R.string.pack_record_title_receive);
        mTvName.setText(String.format(getString(R.string.pack_name_receive), getLoginNickName()));
        mTvMyReceiveMoney.setText(response.getTotalAmount());
        mTvAmount.setText(response.getRedPackRecordTotal());
        mTvLucky.setText(response.getIsLuckTotle());

        // A non-empty page clears loadDone and hides the "done" label. An empty or null page sets
        // loadDone, which stops further scroll requests.
        if (response.getRedPackRecord() != null && response.getRedPackRecord().size() > 0) {
            loadDone = false;
            mTvLoadDone.setVisibility(View.GONE);
            receiveRecords.addAll(response.getRedPackRecord());
            // Only the first page creates the adapter and scrolls to the top. Later pages call
            // updateData with the full accumulated list.
            if (receiveAdapter == null) {
                receiveAdapter = new PackReceiveRecordAdapter(mContext, R.layout.item_receive_pack_record, receiveRecords);
                mListView.setFocusable(false);
                mScrollView.smoothScrollTo(0, 0);
                mListView.setAdapter(receiveAdapter);
            } else {
                receiveAdapter.updateData(receiveRecords);
            }
        } else {
            loadDone = true;
            mTvLoadDone.setVisibility(View.VISIBLE);
            // The post runs ScrollToBottomRunnable after the "done" label is laid out.
            new Handler().post(new ScrollToBottomRunnable(this));
        }
    }

    @Override
    public void showSendRecords(PackSendRecordBean response) {
        loading = false;

        // Sent mode hides the received header and shows the sent total in its place.
        mRlReceive.setVisibility(View.GONE);
        mTvSendAmount.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.pack_record_title_send);
        mTvName.setText(String.format(getString(R.string.pack_name_send), getLoginNickName()));
        mTvMyReceiveMoney.setText(response.getTotalAmount());
        mTvSendAmount.setText(String.format(getString(R.string.pack_send_totle), response.getRedPackTotal()));

        if (response.getRedPacks() != null && response.getRedPacks().size() > 0) {
            loadDone = false;
            mTvLoadDone.setVisibility(View.GONE);
            sendRecords.addAll(response.getRedPacks());
            // The sent adapter is created on the first sent page, then mListView switches to it;
            // later pages call updateData.
            if (sendAdapter == null) {
                sendAdapter = new PackSendRecordAdapter(mContext, R.layout.item_send_pack_record, sendRecords);
                mListView.setFocusable(false);
                mScrollView.smoothScrollTo(0, 0);
                mListView.setAdapter(sendAdapter);
            } else {
                sendAdapter.updateData(sendRecords);
            }
        } else {
            loadDone = true;
            mTvLoadDone.setVisibility(View.VISIBLE);
            // As in receive mode, the post runs ScrollDownRunnable after the "done" label becomes
            // visible.
            new Handler().post(new ScrollDownRunnable(this));
        }
    }

}
