/*
 * Paged list of transfer records. initView asks the presenter for page 1, and each non-empty reply
 * to showRecords appends rows, advances pageIndex and refreshes one shared adapter. When
 * ListViewAutoLoad asks for more, onLoadNext requests the page that pageIndex now points at. An
 * empty first page replaces the list with a no-data message, and an empty later page marks the
 * list as ended.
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
import com.fenvonix.im.ui.mine.adapter.PackTradeAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账记录
 */
public class TransferRecordActivity extends BaseActivity implements MineContract.MyBanksView,
        ListViewAutoLoad.OnLoadNextListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private  List<PackListBean.ResultBean> records = new ArrayList<>();
    private PackTradeAdapter adapter = null;
    private MinePresenter presenter = null;
    /**
     * Record category sent unchanged with every request.
     */
    private String recordType = "4";
    /**
     * Page to request next; it starts at 1 and advances only after a non-empty page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransferRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, "转账记录");

        // Reset so a fresh start always begins at page 1 with an empty list.
        pageIndex = 1;
        records.clear();
        mListView.setOnLoadNextListener(this);

        presenter = new MinePresenter(this, this);
        presenter.getTransferList(recordType, pageIndex, pageSize);
    }

    @Override
    public void onLoadNext() {
        presenter.getTransferList(recordType, pageIndex, pageSize);
    }

    @Override
    public void showRecords(List<PackListBean.ResultBean> data) {
        // Example: page 1 with 20 rows sets pageIndex to 2; if page 2 then comes back empty,
        // setEnd stops further loads.
        if (data == null || data.size() <= 0) {
            if (1 == pageIndex) {
                mListView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mListView.setEnd(true);
            }
            return;
        }

        mTvNoData.setVisibility(View.GONE);

        pageIndex += 1;

        records.addAll(data);

        // The adapter is built once over records, and later pages pass the same growing list to
        // updateData.
        if (adapter == null) {
            adapter = new PackTradeAdapter(mContext, R.layout.item_transfer_record, records);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateData(records);
        }

        // The loading flag is cleared only on this path, because the empty-page paths return
        // before reaching it.
        mListView.setLoading(false);
    }
}
