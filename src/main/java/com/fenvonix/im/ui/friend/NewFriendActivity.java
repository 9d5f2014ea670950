/*
 * Lists the friend requests stored for the logged-in account and hosts the dialogs for deleting
 * and adding friends. onCreate binds the views, sets up the toolbar, fills the list from the
 * database and resets the request reminder flag. The package's listeners receive this activity so
 * they can call back into it, for example to reach getLoginJid or mContext.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewFriendActivity extends BaseActivity {
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, NewFriendActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;

    private List<NewFriendDb> mFriendRequests = new ArrayList<>();

    Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        // Views must be bound before initToolbar and loadFriendRequests use mToolbar and
        // mListView; otherwise those fields are still null.
        ButterKnife.bind(this);
        initToolbar();
        loadFriendRequests();
        // The reminder flag is set to false each time this screen is created.
        PreferenceUtils.putBoolean(this, "is_show_friend_request_remind", false);
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.friend_new_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);// 返回按钮
        // Back navigation goes through BackClickListener, which ignores fast repeat taps.
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));

        mToolbar.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(this));
    }

    /**
     * 创建menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_friend_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    final void loadFriendRequests() {
        mFriendRequests.clear();
        // Each call queries this login's requests again, highest id first, and builds a new
        // adapter around the result, so calling it again refreshes the screen.
        mFriendRequests = DataSupport.where("loginJid = ?", getLoginJid()).order("id desc").find(NewFriendDb.class);
        mListView.setAdapter(new NewFriendAdapter(this, this, R.layout.item_new_friend, mFriendRequests));
    }

    final void showDeleteDialog(String from, String to) {
        // The choices come from the friend_new_delete_request string array, and
        // DeleteNewFriendListener receives the request's from and to values so it can act on the
        // chosen item.
        new AlertDialog.Builder(this)
                .setItems(
                        getResources().getStringArray(R.array.friend_new_delete_request),
                        new DeleteNewFriendListener(this, from, to))
                .create().show();
    }

    final void showAddFriendDialog() {
        final EditText editText = new EditText(this);
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(R.string.main_add_friend_account)
                .setView(editText, 40, 30, 40, 0)
                .setNegativeButton(R.string.main_add_friend_cancle, null)
                .setPositiveButton(R.string.main_add_friend_ok, new AddFriendDialogListener(this, editText))
                .create();
        dlg.show();
        // AlertDialog only creates its buttons when shown, so the grey colour for the negative
        // button has to be set after show().
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));

        // The keyboard opens straight away for the EditText that AddFriendDialogListener was
        // given.
        showSoftKeyboard(editText);
    }

}
