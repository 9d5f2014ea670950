/*
 * Lets the user enter a whole-number amount range and hands it back to the caller through
 * EventBus. The static starters put "from", "to" and, optionally, "type" into the intent.
 * setupViews reads these extras to choose the toolbar title and to prefill both fields. submit
 * trims and checks both fields and requires the lower bound to be strictly below the upper one. It
 * then posts an EventCommon whose code depends on type and closes the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class GameAmountRangeActivity extends BaseActivity {

    /**
     * These are the values for the "type" extra. Any other value, including none, keeps the
     * generic title and makes submit post the default event code.
     */
    public static final String TYPE_SEND_PACK = "type_send_pack";
    public static final String TYPE_FORBID_THUNDER = "type_forbid_thunder";

    private String from;
    private String to;
    private String type;
    @BindView(R.id.et_from)
    ClearEditText mEtFrom;
    @BindView(R.id.et_to)
    ClearEditText mEtTo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * This starter leaves type null, so the screen shows the generic title and submit posts the
     * default event code.
     */
    public static void start(Context context, String from, String to) {
        Intent starter = new Intent(context, GameAmountRangeActivity.class);
        starter.putExtra("from", from);
        starter.putExtra("to", to);
        context.startActivity(starter);
    }

    public static void startWithType(Context context, String from, String to, String type) {
        Intent starter = new Intent(context, GameAmountRangeActivity.class);
        starter.putExtra("from", from);
        starter.putExtra("to", to);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_amount_range);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mToolbar.setTitle("金额区间");
        // type stays null when the screen is opened through start. The equals calls are made on
        // the constants, so a null type falls through to the generic title without error.
        type = getIntent().getStringExtra("type");
        if (TYPE_SEND_PACK.equals(type)) {
            mToolbar.setTitle("发包金额区间");
        } else if (TYPE_FORBID_THUNDER.equals(type)) {
            mToolbar.setTitle("禁雷金额区间");
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GameAmountRangeBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GameAmountRangeMenuListener(this));

        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        // The fields are prefilled only when both bounds were passed. The cursor is then placed at
        // the end of the lower-bound field.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            mEtFrom.setText(from);
            mEtTo.setText(to);
            mEtFrom.setSelection(mEtFrom.length());
        }
    }

    /**
     * 校验金额区间，通过事件发送结果后关闭页面
     */
    final void submit() {
        try {
            String strFrom = mEtFrom.getText().toString().trim();
            String strTo = mEtTo.getText().toString().trim();
            if (!TextUtils.isEmpty(strFrom) && !TextUtils.isEmpty(strTo)) {
                // parseInt accepts only whole numbers within int range. Input such as "1.5" or a
                // value too large for an int throws, and the catch below reports it in a long
                // toast.
                int from = Integer.parseInt(strFrom);
                int to = Integer.parseInt(strTo);
                // Equal bounds are rejected too: "10" and "10" gives from >= to, shows a toast and
                // leaves the screen open.
                if (from >= to) {
                    showToast("输入有误");
                    return;
                }

                if (TYPE_SEND_PACK.equals(type)) {
                    // The trimmed strings are posted, not the parsed ints, so a range typed as
                    // "05" to "20" is delivered with "05" unchanged.
                    EventBus.getDefault().post(new EventCommon(176, strFrom, strTo));
                } else if (TYPE_FORBID_THUNDER.equals(type)) {
                    EventBus.getDefault().post(new EventCommon(177, strFrom, strTo));
                } else {
                    EventBus.getDefault().post(new EventCommon(155, strFrom, strTo));
                }
                // finish runs only after an event has been posted. The empty-field, bad-order and
                // exception paths all leave the screen open for correction.
                finish();
            } else {
                showToast("金额不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToastLong("输入有误：" + e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_group_chat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
