/*
 * Collects a keyword and hands it to SearchGroupResultActivity, which runs the query; this screen
 * keeps no results of its own.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.CommonUtils;

/**
 * 群聊：搜索群组（群名 关键字）
 */
public class SearchGroupActivity extends BaseActivity {

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SearchGroupActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Keyword input, read again on each search tap.
     */
    @BindView(R.id.et_key)
    EditText mEtKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);

        // Binding must come first, because initToolbar uses mToolbar and the search tap reads
        // mEtKey.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setToolBar(mToolbar, R.string.search_group_title);
    }

    /**
     * Taps are ignored while CommonUtils.isFastClick() reports true. The trimmed key is
     * passed on even when empty.
     */
    @OnClick(R.id.btn_search)
    void onClickSearch() {
        if (!CommonUtils.isFastClick()) {
            // trim removes surrounding spaces, so "  abc " is searched as "abc".
            SearchGroupResultActivity.start(mContext, mEtKey.getText().toString().trim());
        }
    }

}
