/*
 * Lists pack records of one type, page by page. The caller passes a title string id, which
 * initView shows as the title and maps to a record type code before requesting page 1.
 * ListViewAutoLoad then calls onLoadNext for each later page. showRecords, the PackListView
 * callback, appends each non-empty page to records, advances page and refreshes the single adapter
 * built on that list.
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
import com.fenvonix.im.ui.mine.adapter.PackRecordAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description: 1:雷红包 2:牛欢乐 6:发红包 7:抢红包
 */
public class PackRecordActivity extends BaseActivity implements MineContract.PackListView, ListViewAutoLoad.OnLoadNextListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListViewAutoLoad listView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Holds every loaded row across all pages; the adapter is built on this same list.
     */
    private List<PackListBean.ResultBean> records = new ArrayList<>();
    private PackRecordAdapter adapter = null;
    private MinePresenter presenter = null;
    private int titleResId;
    private String recordType = "1";
    /**
     * Next page to request, starting at 1. It advances only when a page with rows arrives, so an
     * empty response leaves the same page to be requested again.
     */
    private int page = 1;
    private int pageSize = 20;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, PackRecordActivity.class);
        intent.putExtra("typeNameResId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_record);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Without the extra, the title falls back to pack_type_title, which matches none of the
        // branches below, so recordType stays "1". Any other unmatched id behaves the same way.
        titleResId = getIntent().getIntExtra("typeNameResId", R.string.pack_type_title);
        setToolBar(toolbar, titleResId);
        page = 1;
        records.clear();
        if (titleResId == R.string.pack_type_record_send) {//发红包
            recordType = "6";
        } else if (titleResId == R.string.pack_type_record_grep) {//抢红包
            recordType = "7";
        } else if (titleResId == R.string.pack_type_record_thunder) {//雷红包
            recordType = "1";
        } else if (titleResId == R.string.pack_type_record_cow) {//牛欢乐
            recordType = "2";
        }
        listView.setOnLoadNextListener(this);
        // The presenter must exist before onLoadNext, which is called right after this to fetch
        // page 1.
        presenter = new MinePresenter(this, this);
        onLoadNext();
    }

    @Override
    public void onLoadNext() {
        presenter.getPackList(recordType, page, pageSize);
    }

    @Override
    public void showRecords(List<PackListBean.ResultBean> recordBeans) {
        // An empty result on page 1 changes nothing. On a later page it marks the list as ended;
        // for example, after pages of 20 and 5 rows, page is 3, and an empty page 3 calls
        // setEnd(true).
        if (recordBeans == null || recordBeans.size() <= 0) {
            if (1 != page) {
                listView.setEnd(true);
            }
        } else {
            mTvNoData.setVisibility(View.GONE);
            page++;
            records.addAll(recordBeans);
            // The adapter is created once, on the first non-empty page; later pages pass the same,
            // now longer, list to updateData.
            if (adapter == null) {
                adapter = new PackRecordAdapter(mContext, R.layout.item_pack_reord, records);
                listView.setAdapter(adapter);
            } else {
                adapter.updateData(records);
            }
            listView.setLoading(false);
        }
    }
}
