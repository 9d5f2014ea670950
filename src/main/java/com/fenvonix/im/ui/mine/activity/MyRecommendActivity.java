/*
 * Pages through the users recommended under a code, loading more as the list scrolls. pageNum
 * starts at 1 and advances only after a non-empty page, and onLoadNext requests whatever pageNum
 * currently holds. An empty first page swaps the list for a no-data label. An empty later page
 * marks the list as ended.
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
import com.fenvonix.im.model.bean.RecommendListBean;
import com.fenvonix.im.ui.mine.adapter.RecommendAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐
 */
public class MyRecommendActivity extends BaseActivity implements MineContract.RecommendView, ListViewAutoLoad.OnLoadNextListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.list_view)
	ListViewAutoLoad listView;

	@BindView(R.id.tv_reco_num)
	TextView mTvRecoNum;
	@BindView(R.id.tv_nodata)
	TextView mTvNoData;

	private List<RecommendListBean.ResultBean> resultList = new ArrayList<>();
	private RecommendAdapter adapter = null;
	private MinePresenter presenter = null;
	/**
	 * This holds the next page to request; it stays unchanged after an empty response.
	 */
	private int pageNum = 1;
	/**
	 * Each request asks for 20 rows.
	 */
	private int pageSize = 20;

	private String code = null;

	public static void start(Context mContext, String code) {
		Intent intent = new Intent(mContext, MyRecommendActivity.class);
		intent.putExtra("code", code);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_recommend_friend);
		ButterKnife.bind(this);

		initViews();
	}



	private void initViews() {
		setToolBar(toolbar, "我的推荐");
		// The state is reset before the first request so the list starts from page 1.
		pageNum = 1;
		resultList.clear();
		code = getIntent().getStringExtra("code");
		listView.setOnLoadNextListener(this);
		presenter = new MinePresenter(this, this);
		presenter.getRecommendList(getLoginAccount(), code, pageNum, pageSize);
	}

	@Override
	public void onLoadNext() {
		// This reuses the already advanced page; for example, after page 1 arrives pageNum is 2,
		// so scrolling requests page 2.
		presenter.getRecommendList(getLoginAccount(), code, pageNum, pageSize);
	}

	@Override        //获取推荐列表
	public void showRecommendList(RecommendListBean bean) {
		// The header count comes from the server total, not from the number of rows loaded.
		mTvRecoNum.setText(String.format("我推荐过的人(%s)", String.valueOf(bean.getTotalRow())));
		List<RecommendListBean.ResultBean> result = bean.getResult();
		if (result != null && result.size() > 0) {
			mTvNoData.setVisibility(View.GONE);
			pageNum++;
			resultList.addAll(result);
			// The adapter is created on the first non-empty page and only updated after that.
			if (adapter == null) {
				adapter = new RecommendAdapter(mContext, R.layout.item_mine_recommend_friend, resultList);
				listView.setAdapter(adapter);
			} else {
				adapter.updateData(resultList);
			}
			// Clearing the loading flag lets the next scroll to the bottom call onLoadNext.
			listView.setLoading(false);
		} else {
			// pageNum still being 1 means the very first page came back empty.
			if (1 == pageNum) {
				listView.setVisibility(View.GONE);
				mTvNoData.setVisibility(View.VISIBLE);
			} else {
				// A later empty page stops further auto-loading.
				listView.setEnd(true);
			}
		}
	}
}
