/*
 * Collects search conditions (a keyword, a gender and a region) and opens the result list with
 * them. The region is chosen on SelectRegionActivity and comes back as an event to
 * onMessageReceive, which writes it into the area label. On search, the label text and the checked
 * radio button are read into the shared SearchUserParam, which is passed to FindResultActivity.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.SearchUserParam;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.activity.SelectRegionActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.RadioButtonCenter;

public class FindByConditionActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.rbc_female)
    RadioButtonCenter mRbcFemale;
    @BindView(R.id.rbc_male)
    RadioButtonCenter mRbcMale;
    @BindView(R.id.rbc_not_limited)
    RadioButtonCenter mRbcNotLimited;
    @BindView(R.id.rg_gender)
    RadioGroup mRgGender;
    @BindView(R.id.tv_area)
    TextView mTvArea;

    /**
     * Created once in initView and reused for every search click; each click sets all three fields
     * again, so no value from an earlier search is left over.
     */
    private SearchUserParam searchParam;

    public static void start(Context context){
        Intent intent = new Intent(context, FindByConditionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_condition);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(mToolbar, R.string.find_by_condition_title);
        searchParam = new SearchUserParam();
    }

    @OnClick(R.id.rl_area)
    void onClickArea(){
        if(!CommonUtils.isFastClick()) {
            SelectRegionActivity.start(this);
        }
    }

    @Override
    public void onMessageReceive(EventCommon eventMsg) {
        super.onMessageReceive(eventMsg);
        // region chosen in SelectRegionActivity
        if(1350 == eventMsg.getType()){
            if(!TextUtils.isEmpty(eventMsg.getCity())){
                mTvArea.setText(eventMsg.getCity());
            } else if(!TextUtils.isEmpty(eventMsg.getProvince())){
                mTvArea.setText(eventMsg.getProvince());
            } else if(!TextUtils.isEmpty(eventMsg.getCountry())) {
                mTvArea.setText(eventMsg.getCountry());
            }
        }
    }

    @OnClick(R.id.btn_search)
    void onClickSearch(){
        if(!CommonUtils.isFastClick()) {
            searchParam.setKey(mEtKey.getText().toString().trim());

            // Female and male map to the Chinese gender words the search expects; "not limited" or
            // no selection maps to an empty string.
            if(mRbcFemale.isChecked()){
                searchParam.setGender("女");
            } else if(mRbcMale.isChecked()){
                searchParam.setGender("男");
            } else {
                searchParam.setGender("");
            }

            String region = mTvArea.getText().toString().trim();
            // If the label still shows the "not limited" text, the region is sent as empty rather
            // than as that text.
            if(getString(R.string.find_by_condition_not_limited).equals(region)){
                searchParam.setRegion("");
            } else {
                searchParam.setRegion(mTvArea.getText().toString().trim());
            }

            // The button waits for isFastClick to return false before starting, which guards
            // against opening two result screens from a double tap.
            FindResultActivity.start(mContext, searchParam);
        }
    }
}
