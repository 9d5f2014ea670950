/*
 * Shows the current automatic message-clearing setting and lets the user pick a new interval.
 * initView sets up the toolbar and shows the text from AccountManager2.getAutoClearText through
 * setAutoClearMsg, which colours the middle word black. Tapping the row opens a list dialog whose
 * listener receives the labels together with a set of hour values. showAutoClearDialog builds a
 * confirmation whose message depends on whether the hour value is positive.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacySettingActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_auto_clear_msg) TextView mTvAutoClearMsg;
    @BindView(R.id.ll_auto_clear) LinearLayout mLlAutoClear;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_privacy);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        mToolbar.setTitle(R.string.privacy_setting_title);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);//设置图标
        setSupportActionBar(mToolbar);
        // The back arrow is handled by PrivacySettingBackListener, which is registered after the
        // toolbar becomes the support action bar.
        mToolbar.setNavigationOnClickListener(new PrivacySettingBackListener(this));

        String autoClearMsg = AccountManager2.getInstance(mContext).getAutoClearText();
        setAutoClearMsg(autoClearMsg);
    }

    @OnClick(R.id.ll_auto_clear)
    void onClickAutoClearSetting() {
        // The dialog labels come from the same string array the group chat screen uses for its
        // auto-clear choices.
        final String[] items = getResources().getStringArray(R.array.group_detail_chat_auto_clear_dialog_item);
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_setting_auto_clear_dialog_title)
                .setItems(items, new PrivacySettingAutoClearListener(this, items, new int[] {0, 1, 12, 24, 72, 168}))
                .create();
        dlg.show();
    }

    private void showAutoClearDialog(final long hour, String autoClearDesc, String selectedItem) {
        String msg;
        // Zero or a negative hour value selects the fixed message; any positive value formats
        // autoClearDesc into the other string.
        if (hour <= 0) {
            msg = getString(R.string.privacy_setting_auto_clear_default_time_dialog_title_forbit);
        } else {
            msg = String.format(getString(R.string.privacy_setting_auto_clear_default_time_dialog_title), autoClearDesc);
        }
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new PrivacySettingNoOpListener(this))
                .create();
        dlg.show();
    }

    void setAutoClearMsg(String selectedItem) {
        try {
            // Null or empty input falls back to the default string resource.
            if (TextUtils.isEmpty(selectedItem)) {
                selectedItem = getString(R.string.privacy_setting_auto_clear_msg_default);
            }

            // Styling applies only when splitting on single spaces gives exactly three parts, so
            // "keep 24h messages" highlights "24h", while a text with two or four parts is shown
            // plain.
            String[] arr = selectedItem.split(" ");
            if (arr.length == 3) {
                String selected = arr[1];

                SpannableString sp = new SpannableString(selectedItem);

                // The middle word is compiled as a regular expression, so every place it occurs in
                // the text is coloured, not only the middle one.
                String regex = selected;
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(sp);

                while (matcher.find()){
                    int start = matcher.start();
                    int end = matcher.end();

                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                    // With exclusive-exclusive bounds, text inserted at either edge of a match
                    // does not take on the black colour.
                    sp.setSpan(blackSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvAutoClearMsg.setText(sp);
            } else {
                mTvAutoClearMsg.setText(selectedItem);
            }
        }catch (Exception e) {
            e.printStackTrace();
            mTvAutoClearMsg.setText(selectedItem);
            Logger.logError("GroupChatInfoActivity setAutoClearMsg error: " + e);
        }
    }
}
