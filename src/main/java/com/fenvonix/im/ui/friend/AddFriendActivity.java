/*
 * Lets the user look up one account by a typed ID or an 11-character entry, and links to the QR
 * code, contacts, condition search and group search screens. ButterKnife binds the views in
 * onCreate before initView runs, so initView can safely use them. Input is checked in searchFriend
 * and goes to one of two lookups. When SearchContract reports a registered user, onUserRegistered
 * opens the friend screen or the stranger screen and closes this one.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.LoginApiMethods;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.presenter.SearchContract;
import com.fenvonix.im.ui.friend.presenter.SearchPresenterImpl;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.ui.mine.activity.MyQRCodeActivity;
import com.fenvonix.im.utils.CommonUtils;

import org.litepal.crud.DataSupport;

public class AddFriendActivity extends BaseActivity implements SearchContract.RegisterView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_my_dim)
    TextView mTvMyDim;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Created in initView and used by searchFriend for non-11-character accounts; it reports back
     * through onUserRegistered because this activity is passed as its view.
     */
    private SearchPresenterImpl presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, R.string.add_friend_title);
        // Fills the label's format string with the current login account, so the user sees the ID
        // others would search for.
        mTvMyDim.setText(String.format(getString(R.string.add_friend_my_dim), getLoginAccount()));
        mEtSearch.addTextChangedListener(textWatcher);
        presenter = new SearchPresenterImpl(this, this);
        // Text plus email-address variation gives a keyboard suited to typing account IDs.
        mEtSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        showSoftKeyboard(mEtSearch);
    }

    @OnClick(R.id.btn_ok)
    void onClickOk() {
        String account = mEtSearch.getText().toString().trim();
        searchFriend(account);
    }

    /**
     * Checks run in order and the first match wins: an empty input shows a toast, then the user's
     * own account, then any Chinese characters. Only input that passes all three reaches a lookup.
     * The account is already trimmed, so input of spaces only counts as empty.
     */
    private void searchFriend(String account) {
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.main_add_friend_account_not_empty));
        } else if(account.equals(getLoginAccount())){  //不允许添加自己为好友
            showToastLong("不能添加自己到通讯录");
        } else if (CommonUtils.containsChinese(account)) {
            showToast(getResources().getString(R.string.main_add_friend_account_chinese_not_allowed));
        } else {
            //判断是否为手机号
            if (account.length() == 11) {
                // The only test here is length: any 11-character input, digits or not, is sent to
                // the mobile-to-username lookup. An input such as "alice" goes to the presenter
                // instead.
                LoginApiMethods.getInstance9090().findUsernameByMobile(account, this, new AddFriendLoginCallback(this));
            } else {
                presenter.checkUserRegistered(account);
            }
        }
    }

    @OnClick(R.id.tv_qr_code)
    void onClickQRCode() {
        // Opens the screen only when CommonUtils.isFastClick returns false; the three handlers
        // below use the same check.
        if(!CommonUtils.isFastClick()){
            MyQRCodeActivity.start(mContext);
        }
    }

    @OnClick(R.id.rl_add_from_constancts)
    void onClickAdd() {
        if(!CommonUtils.isFastClick()){
            PhoneAddressActivity.start(mContext);
        }
    }

    @OnClick(R.id.rl_search)
    void onClickSearch(){
        if(!CommonUtils.isFastClick()){
            FindByConditionActivity.start(mContext);
        }
    }

    @OnClick(R.id.rl_search_group)
    void onClickSearchGroup(){
        if(!CommonUtils.isFastClick()){
            SearchGroupActivity.start(mContext);
        }
    }

    /**
     * Set up as a field initialiser, so it already exists when initView attaches it to the search
     * box.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * Builds the full JID by adding "@" and SERVER_HOST to the search result, so "bob" becomes
     * "bob@" plus the host. If any FriendDb row for the current loginJid holds that JID, the
     * friend detail screen opens; otherwise the stranger screen opens with an empty first
     * argument. In both cases finish() then closes this screen.
     */
    @Override
    public void onUserRegistered(String searchjid) {
        //若搜索的是自己已经添加的好友，跳转到好友详情
        if(DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), searchjid + "@" + AppConstants.SERVER_HOST).count(FriendDb.class) > 0){
            FriendDetailActivity.start(this, searchjid + "@" + AppConstants.SERVER_HOST);
        } else { //若不是，跳转陌生人详情
            GroupMemberDetailActivity.launch(mContext, "", searchjid + "@" + AppConstants.SERVER_HOST);
        }
        finish();
    }
}
