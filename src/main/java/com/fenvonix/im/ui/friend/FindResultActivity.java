/*
 * Shows paged results of a user search built from the SearchUserParam passed in the intent.
 * initData reads the parameters and asks for page 1; onUsersFound appends each non-empty page,
 * advances the page and fills the list. The list's load-next callback calls onLoadNext again for
 * the next page. An empty first page shows the no-data view; an empty later page marks the list as
 * ended.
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
import com.fenvonix.im.model.bean.SearchUserBean;
import com.fenvonix.im.model.bean.SearchUserParam;
import com.fenvonix.im.ui.friend.adapter.SearchUserAdapter;
import com.fenvonix.im.ui.friend.presenter.SearchContract;
import com.fenvonix.im.ui.friend.presenter.SearchPresenterImpl;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

/**
 * 筛选查询结果列表
 */

public class FindResultActivity extends BaseActivity implements SearchContract.UserSearchView, ListViewAutoLoad.OnLoadNextListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListViewAutoLoad mListView;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    private SearchUserParam searchParam;
    private SearchPresenterImpl presenter;

    /**
     * The next page to request, starting at 1; it goes up only after a non-empty page arrives.
     */
    private int page;
    /**
     * Sent as a string, because the presenter's searchUsers takes its paging values as strings.
     */
    private String pageSize = "30";

    private SearchUserAdapter adapter;
    private List<SearchUserBean> resultList = new ArrayList<>();

    public static void start(Context context, SearchUserParam searchParam){
        Intent intent = new Intent(context, FindResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", searchParam);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_result);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.find_result_title);
        // A missing "params" entry falls back to an empty SearchUserParam, so the getters below
        // still work.
        searchParam = (SearchUserParam) getIntent().getExtras().getSerializable("params");
        if(searchParam == null){
            searchParam = new SearchUserParam();
        }

        page = 1;
        resultList.clear();
        presenter = new SearchPresenterImpl(this, this);
        // Starts the first request at once; the load-next listener is attached only after the
        // first non-empty page arrives.
        onLoadNext();
    }

    @Override
    public void onUsersFound(List<SearchUserBean> usersList) {
        if(usersList != null && usersList.size() > 0){
            mTvNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // resultList grows with each page; after two full pages of 30, it holds 60 items and
            // page is 3.
            resultList.addAll(usersList);
            page++;
            // The adapter is created on the first non-empty page; later pages pass the same
            // growing list to updateData.
            if(adapter == null){
                adapter = new SearchUserAdapter(this, R.layout.item_find_result, resultList, Glide.with(this));
                mListView.setAdapter(adapter);
                mListView.setOnLoadNextListener(this);
            } else {
                adapter.updateData(resultList);
            }
            mListView.setLoading(false);
        } else {
            // An empty or null answer for page 1 means no matches at all, so the list is hidden.
            // On a later page it only means there are no more results.
            if(1 == page){
                mTvNodata.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                mListView.setEnd(true);
            }
        }
    }

    @Override
    public void onLoadNext() {
        // The keyword is passed as two arguments of searchUsers.
        presenter.searchUsers(searchParam.getGender(), searchParam.getRegion(),
                searchParam.getKey(), searchParam.getKey(),
                String.valueOf(page), pageSize);
    }
}
