/*
 * Lists the user's transfer records page by page. initData asks WalletPresenterImpl for page 1.
 * Each result arrives in onTransferRecords, which appends non-empty pages to transferRecords and
 * advances page. Scrolling to the end calls onLoadNext, which requests the current page number. An
 * empty first page shows the no-data text, and an empty later page marks the list as ended.
 */
package com.fenvonix.im.ui.main.activity;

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
import com.fenvonix.im.model.bean.TransferDetailBean;
import com.fenvonix.im.ui.main.adapter.TransferRecordAdapter;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

public class TransferRecordActivity extends BaseActivity implements WalletContract.TransferRecordView,
    ListViewAutoLoad.OnLoadNextListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.list_view)
  ListViewAutoLoad mListView;
  @BindView(R.id.tv_nodata)
  TextView mTvNodata;

  private WalletPresenterImpl presenter = null;
  /**
   * Number of the next page to request; it starts at 1 and rises only after a non-empty page
   * arrives.
   */
  private int page = 1;

  private TransferRecordAdapter adapter = null;
  private List<TransferDetailBean> transferRecords = new ArrayList<>();

  public static void start(Context context) {
    Intent intent = new Intent(context, TransferRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transfer_record);

    ButterKnife.bind(this);

    initData();
  }

  private void initData() {
    setToolBar(mToolbar, R.string.tra_record_title);

    presenter = new WalletPresenterImpl(this, this);
    // Resets paging so the first request is page 1 and the list starts empty.
    page = 1;
    transferRecords.clear();
    presenter.loadTransferRecords(page);
  }

  @Override
  public void onTransferRecords(List<TransferDetailBean> data) {
    if (data != null && data.size() > 0) {
      mTvNodata.setVisibility(View.GONE);
      mListView.setVisibility(View.VISIBLE);
      transferRecords.addAll(data);
      // For example, after pages 1 and 2 arrive, page is 3, so the next onLoadNext asks for page
      // 3.
      page++;

      // The adapter and the load-next listener are attached only on the first non-empty page;
      // later pages just refresh the same list.
      if (adapter == null) {
        adapter = new TransferRecordAdapter(this, R.layout.item_transfer_record, transferRecords);
        mListView.setAdapter(adapter);
        mListView.setOnLoadNextListener(this);
      } else {
        adapter.updateData(transferRecords);
      }

      mListView.setLoading(false);
    } else {
      // page is still 1 only when no page has produced data yet, so an empty reply means there are
      // no records at all rather than the end of the list.
      if (1 == page) {
        mTvNodata.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
      } else {
        mListView.setEnd(true);
      }
    }
  }

  @Override
  public void onLoadNext() {
    presenter.loadTransferRecords(page);
  }
}
