/*
 * Searches the logged-in account's friends stored on the device. onCreate binds the views and
 * loads the friend list, and a text watcher on the search field drives filterFriends.
 * filterFriends rebuilds the result list and hands it to an adapter that is created on first use.
 * The back and clear icons close the screen or empty the field, and each ignores rapid repeat
 * taps.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.main.adapter.FriendAdapter;
import com.fenvonix.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Description: 搜索好友
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Reused by every search: it is cleared and refilled in place, and the same list object is
     * given to the adapter when the adapter is created.
     */
    List<FriendDb> filteredFriends = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set once in loadFriends and read by filterFriends, so it must be loaded before the first
     * search runs.
     */
    private List<FriendDb> friends;
    FriendAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        loadFriends();
    }

    /**
     * A field initializer, so it runs at construction, before onCreate, and the watcher exists by
     * the time loadFriends attaches it.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    private void loadFriends() {
        // The watcher is attached before the query, but both happen inside onCreate, before the
        // user can type.
        mEtSearch.addTextChangedListener(searchWatcher);

        // LitePal query on the FriendDb table, limited to rows whose loginJid matches the current
        // login.
        friends = DataSupport.where("loginJid = ?",getLoginJid()).find(FriendDb.class);
    }

    /**
     * Matching is a case-sensitive substring test on name, nick name and account. An empty keyword
     * matches every friend. A null field matches nothing.
     */
    void filterFriends(String keyword) {
        filteredFriends.clear();
        for (FriendDb f : friends) {
            if ((f.getName() != null && f.getName().contains(keyword)) || (f.getNickName() != null && f.getNickName().contains(keyword))
                    || (f.getAccount() != null && f.getAccount().contains(keyword))) {
                filteredFriends.add(f);
            }
        }
        // The first search creates the adapter with the current keyword. Later searches reuse it,
        // passing the new keyword and then the refilled list.
        if (adapter == null) {
            adapter = new FriendAdapter(this, R.layout.item_search_list, filteredFriends, keyword);
            mListView.setAdapter(adapter);
        } else {
            adapter.setKeyword(keyword);
            adapter.updateData(filteredFriends);
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        if (CommonUtils.isFastClick()) return;
        finish();
    }

    @OnClick(R.id.iv_delete)
    void onClickDelete() {
        if (CommonUtils.isFastClick()) return;
        // setText triggers the attached TextWatcher, as any text change does.
        mEtSearch.setText("");
    }
}
