/*
 * Shows a paged list of balance records. On creation it requests page 1 from MinePresenter, and it
 * asks for the next page whenever the auto-loading list calls onLoadNext. Each page arrives in
 * showRecords, which appends it to the records list and advances pageIndex. An empty page shows
 * the no-data label or marks the list as ended.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.ui.mine.adapter.PackStatusAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

public class YueRecordActivity extends BaseActivity implements MineContract.UnbindBankView , ListViewAutoLoad.OnLoadNextListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Holds every record loaded so far; the adapter is built on this same list and refreshed with
     * it.
     */
    private List<PackListBean.ResultBean> records = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, YueRecordActivity.class);
        context.startActivity(starter);
    }

    private PackStatusAdapter adapter = null;

    private MinePresenter presenter = null;

    private String type = "0";

    /**
     * pageIndex is the next page to request. It only grows after a non-empty page arrives, so an
     * empty reply leaves it unchanged and a later onLoadNext asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, "余额明细");
        // Resetting the page and clearing the list first makes sure the first request starts from
        // page 1 with nothing shown.
        pageIndex = 1;
        records.clear();
        mListView.setOnLoadNextListener(this);
        presenter = new MinePresenter(this, this );
        presenter.getYueList(type, pageIndex, pageSize);
    }

    @Override
    public void onLoadNext() {
        presenter.getYueList(type, pageIndex, pageSize);
    }

    @Override
    public void showRecords(List<PackListBean.ResultBean> records) {
        if (records != null && records.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            // For example, after pages 1 and 2 arrive, pageIndex is 3 and the next onLoadNext asks
            // for page 3.
            pageIndex++;
            this.records.addAll(records);
            // The adapter is made once on the first non-empty page; later pages only update it
            // with the grown list.
            if (adapter == null){
                adapter = new PackStatusAdapter(mContext , R.layout.item_balance_record, this.records);
                mListView.setAdapter(adapter);
            }else {
                adapter.updateData(this.records);
            }
            mListView.setLoading(false);
        } else {
            // An empty first page hides the list and shows the no-data label, while an empty later
            // page only marks the list as ended.
            if (1 == pageIndex) {
                mListView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mListView.setEnd(true);
            }
        }
    }
}
