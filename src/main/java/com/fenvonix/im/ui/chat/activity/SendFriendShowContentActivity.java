/*
 * Shows only the first string of the texts list passed to start, under an untitled toolbar. An
 * absent or empty list leaves the text view as the layout defines it.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;

import java.util.ArrayList;

/**
 * 用于显示消息内容的界面（显示传入文本列表中的第一条）
 */

public class SendFriendShowContentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private ArrayList<String> texts = new ArrayList<String>();

    public static void start(Context context, ArrayList<String> texts) {
        Intent in = new Intent(context, SendFriendShowContentActivity.class);
        in.putStringArrayListExtra("texts", texts);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_friend_show_content);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, "");
        // getStringArrayListExtra returns null when the extra is missing, hence the null check
        // before reading element 0.
        texts = getIntent().getStringArrayListExtra("texts");
        if (texts != null && texts.size() > 0) {
            mTvContent.setText(texts.get(0));
        }
    }
}
