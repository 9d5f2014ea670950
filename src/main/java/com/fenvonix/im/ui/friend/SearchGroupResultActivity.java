/*
 * Shows the groups that match the keyword from the "key" extra, loading them in pages of 30.
 * initData starts at page 1 and calls onLoadNext, which asks SearchPresenterImpl for the current
 * page. Replies arrive in onGroupsFound, which appends them, advances the page, and registers this
 * activity as the list's load-next listener. An empty reply ends the paging, or shows the no-data
 * text if nothing was ever found.
 */
package com.fenvonix.im.ui.friend;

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
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.ui.friend.adapter.SearchGroupAdapter;
import com.fenvonix.im.ui.friend.presenter.SearchContract;
import com.fenvonix.im.ui.friend.presenter.SearchPresenterImpl;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupResultActivity extends BaseActivity implements SearchContract.GroupSearchView, ListViewAutoLoad.OnLoadNextListener {

    public static void start(Context ctx, String key) {
        Intent intent = new Intent(ctx, SearchGroupResultActivity.class);
        // Stored under "key", the name initData uses to read it back.
        intent.putExtra("key", key);
        ctx.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;

    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    private String mKeyword;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty reply.
     */
    private int mPage;
    /**
     * Sent as text, like the page number.
     */
    private String mPageSize = "30";
    
    private SearchPresenterImpl mPresenter;
    private SearchGroupAdapter mAdapter = null;
    private List<SearchGroupBean> mResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group_result);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.search_result_title);

        mKeyword = getIntent().getStringExtra("key");
        mPage = 1;
        mResults.clear();// 防止重复显示

        mPresenter = new SearchPresenterImpl(this, this);
        onLoadNext();
    }

    @Override
    public void onGroupsFound(List<SearchGroupBean> beans) {
        if (beans != null && beans.size() > 0) {
            mTvNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            mResults.addAll(beans);
            // Example: page 1 returns 30 groups, mPage becomes 2, and the next onLoadNext asks for
            // page "2".
            mPage ++;
            if (mAdapter == null) {
                mAdapter = new SearchGroupAdapter(this, R.layout.item_search_group_result, mResults);
                mListView.setAdapter(mAdapter);
                // The load-next listener is registered only when the first adapter is created, so
                // further pages are asked for only after at least one group has arrived.
                mListView.setOnLoadNextListener(this);
            } else {
                mAdapter.updateData(mResults);
            }
            mListView.setLoading(false);

        } else {
            // If mPage is still 1, no reply ever held groups, so the no-data text replaces the
            // list; later, an empty reply marks the end of the results.
            if (1 == mPage) {
                mTvNodata.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                mListView.setEnd(true);
            }
        }
    }

    @Override
    public void onLoadNext() {
        // The keyword fills both of the first two arguments of searchGroups.
        mPresenter.searchGroups(mKeyword, mKeyword, String.valueOf(mPage), mPageSize);
    }

}
