/*
 * Shows a paged list of recharge records, fetching pages through MinePresenter and appending each
 * result to one list shown by PackIncomeAdapter. initData requests page 1, ListViewAutoLoad calls
 * onLoadNext for further pages, and the presenter answers through showRecords. mPage only advances
 * when a non-empty page arrives. An empty first page therefore shows the no-data text, while an
 * empty later page marks the list as ended.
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
import com.fenvonix.im.ui.mine.adapter.PackIncomeAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements MineContract.RechargeListView, ListViewAutoLoad.OnLoadNextListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private List<PackListBean.ResultBean> records = new ArrayList();
    private PackIncomeAdapter mAdapter = null;
    private MinePresenter mPresenter = null;

    //Request Parameters
    private String mType = "3";
    /**
     * The next page to request. It starts at 1 and is incremented in showRecords after each
     * non-empty page.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, "充值记录");

        //first page
        mPage = 1;
        records.clear();

        mListView.setOnLoadNextListener(this);
        mPresenter = new MinePresenter(this, this);
        mPresenter.getRechargeList(mType, mPage, mPageSize);
    }

    @Override
    public void onLoadNext() {
        // Reuses mPage unchanged, so this requests the page after the last one that returned rows.
        mPresenter.getRechargeList(mType, mPage, mPageSize);
    }

    @Override
    public void showRecords(List<PackListBean.ResultBean> rows) {
        //Request success
        if (null!=rows && rows.size() > 0) {
            mTvNoData.setVisibility(View.GONE);

            // Example: page 1 returns 20 rows, so mPage becomes 2 and records holds 20 items. Page
            // 2 with 5 rows then makes them 3 and 25.
            mPage++;
            records.addAll(rows);

            if (null == mAdapter) {
                mAdapter = new PackIncomeAdapter(mContext, R.layout.item_recharge_record, records);
                mListView.setAdapter(mAdapter);
            } else {
                // The adapter is created once; each later page hands it the same, now longer,
                // records list.
                mAdapter.updateData(records);
            }
            // setLoading(false) is called only on a non-empty page; the empty branches leave the
            // loading state as it is.
            mListView.setLoading(false);
        } else {
            // mPage still being 1 here means not even the first page held any rows.
            if (1 == mPage) {
                //Show prompt information when no items
                mListView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            }else{
                //No more pages to load
                mListView.setEnd(true);
            }
        }
    }

}
