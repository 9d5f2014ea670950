/*
 * Shows a paged withdrawal record list that loads more as the user scrolls. The first request goes
 * out in initView, and each onLoadNext asks the presenter for the current page. A non-empty result
 * adds rows, moves page forward and clears the list's loading state. An empty first page shows the
 * no-data text instead of the list, and an empty later page marks the list as ended.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.ui.mine.adapter.PackSimpleAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class TiXianRecordActivity extends BaseActivity implements MineContract.AvatarView, ListViewAutoLoad.OnLoadNextListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private List<PackListBean.ResultBean> records = new ArrayList<>();
    private PackSimpleAdapter adapter = null;
    private MinePresenter presenter = null;

    /**
     * Passed unchanged on every request as the record type filter.
     */
    private String type = "5";
    /**
     * The next page to request; it moves forward only after a non-empty page arrives, so a failed
     * or empty load asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TiXianRecordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, "提现记录");

        // Resetting page and records makes a first load start from a clean list.
        page = 1;
        records.clear();
        mListView.setOnLoadNextListener(this);
        presenter = new MinePresenter(this, this);
        presenter.getTixianList(type, page, pageSize);
    }

    @Override
    public void onLoadNext() {
        presenter.getTixianList(type, page, pageSize);
    }

    @Override
    public void onRecordsLoaded(List<PackListBean.ResultBean> datas) {
        if (datas != null && datas.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            // After a first page of 20 rows arrives, page becomes 2, and the next onLoadNext asks
            // for page 2.
            page ++;
            // Rows build up in one list, so the adapter gets the whole list each time, not just
            // the new page.
            records.addAll(datas);
            if (adapter == null) {
                adapter = new PackSimpleAdapter(mContext, R.layout.item_tixian_record, records);
                mListView.setAdapter(adapter);
            } else {
                adapter.updateData(records);
            }
            // Clears the list's loading state once rows are added, which lets the next page be
            // requested.
            mListView.setLoading(false);
        }else {
            // Since page is still 1 here, nothing has ever loaded, so the list is hidden in favour
            // of the no-data text.
            if (1 == page) {
                mListView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mListView.setEnd(true);
            }
        }
    }
}
