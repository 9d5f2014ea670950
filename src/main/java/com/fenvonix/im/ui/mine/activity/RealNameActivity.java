/*
 * Collects the user's real name and saves it through MinePresenter under the login account. When
 * the presenter reports success, onRealNameSaved posts EventCommon(143), which
 * PersonalInfoActivity handles by re-reading the real name, and then closes the screen.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;
import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends BaseActivity implements MineContract.RealNameView {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.et_real_name) EditText mEtRealName;
    @BindView(R.id.btn_set) Button mBtnSet;
    /**
     * RealNameTextWatcher is attached to the name field in initView.
     */
    TextWatcher textWatcher = new RealNameTextWatcher(this);
    private MinePresenter presenter;
    public static void start(Context context) {
        Intent starter = new Intent(context, RealNameActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setToolBar(mToolbar, R.string.real_name_title);
        mEtRealName.addTextChangedListener(textWatcher);
        showSoftKeyboard(mEtRealName);
        // The presenter is created after binding and before any tap can reach onClickSet.
        presenter = new MinePresenter(this,this);
    }

    @OnClick(R.id.btn_set)
    void onClickSet() {
        // A fast repeat tap does nothing.
        if(!CommonUtils.isFastClick()) {
            // Sends the trimmed text, so surrounding spaces are never saved.
            presenter.updateRealName(getLoginAccount(), mEtRealName.getText().toString().trim());
        }
    }

    @Override
    public void onRealNameSaved(String realName) {
        // The event is posted before finish(), so the profile screen below updates its real-name
        // row.
        EventBus.getDefault().post(new EventCommon(143, realName));
        finish();
    }
}
