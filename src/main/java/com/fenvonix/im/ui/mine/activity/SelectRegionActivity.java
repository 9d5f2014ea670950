/*
 * Lets the user pick a country, then a province, then a city, all shown in one list view. The
 * presenter loads countries on start, and each load callback rebuilds its level's list, sets
 * level, and shows the list sorted with a letter slide bar. An empty or null province or city
 * result ends the choice: finishWithResult posts an EventCommon with code 1350 and the three name
 * fields, then finishes. Back steps up one level using the lists already kept, and from the top
 * level it closes the screen.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.MineRegionBean;
import com.fenvonix.im.model.bean.MineRegionCityBean;
import com.fenvonix.im.model.bean.MineRegionCountryBean;
import com.fenvonix.im.model.bean.MineRegionProvinceBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.ui.mine.adapter.RegionComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.SlideBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择地区
 */
public class SelectRegionActivity extends BaseActivity implements MineContract.CountryView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and cleared by the generated
     * binding's unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.slidebar)
    SlideBar mSlidebar;

    /**
     * Created on the first showRegionList call and reused after that; later levels only swap its
     * data.
     */
    private RegionAdapter adapter;
    /**
     * Each level keeps its own list so onBackPressed can show the level above again without
     * reloading it.
     */
    private List<MineRegionBean> countryList = new ArrayList<>();
    private List<MineRegionBean> provinceList = new ArrayList<>();
    private List<MineRegionBean> cityList = new ArrayList<>();

    MinePresenter presenter;

    String title;
    /**
     * Stays 0 until countries arrive, and onBackPressed's final branch simply finishes in that
     * state.
     */
    int level = 0;
    private final int levelCountry = 1;
    private final int levelProvince = 2;
    private final int levelCity = 3;
    /**
     * Start as empty strings so finishWithResult never posts or logs null for a level that was
     * skipped.
     */
    String countryName = "";
    String provinceName = "";
    String cityName = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectRegionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_region);
        // Binding has to come before initView, which uses mToolbar, mSlidebar and mTvDialog.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.select_region_title);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new SelectRegionBackListener(this));
        mSlidebar.setTextView(mTvDialog);

        //加载国家
        presenter = new MinePresenter(this, this);
        // The result comes back through onCountriesLoaded, which sets level to levelCountry.
        presenter.getAllCountry();
    }

    /**
     * 国家加载成功
     * @param datas 数据列表
     */
    @Override
    public void onCountriesLoaded(List<MineRegionCountryBean> datas) {
        // Each country's numeric id is turned into a string id, so an id of 86 is stored as "86".
        countryList.clear();
        for (MineRegionCountryBean country : datas) {
            countryList.add(new MineRegionBean(String.valueOf(country.getId()), country.getCountry()));
        }
        level = levelCountry;
        showRegionList(countryList);
    }

    /**
     * 省加载成功
     * @param datas 数据列表
     */
    @Override
    public void onProvincesLoaded(List<MineRegionProvinceBean> datas) {
        provinceList.clear();
        // A null or empty list means the chosen region has no provinces, so the choice ends here
        // with the names gathered so far.
        if (datas != null && datas.size() > 0) {
            for (MineRegionProvinceBean province : datas) {
                provinceList.add(new MineRegionBean(String.valueOf(province.getId()), province.getProvince()));
            }
            level = levelProvince;
            showRegionList(provinceList);
            // The same list view is reused, so the selection is reset to show the new level from
            // its top row.
            mListView.setSelection(0);
        } else {
            finishWithResult();
        }
    }

    /**
     * 市加载成功
     * @param datas 数据列表
     */
    @Override
    public void onCitiesLoaded(List<MineRegionCityBean> datas) {
        cityList.clear();
        // As with provinces, a null or empty city list finishes the choice instead of showing an
        // empty level.
        if (datas != null && datas.size() > 0) {
            for (MineRegionCityBean city : datas) {
                cityList.add(new MineRegionBean(String.valueOf(city.getId()), city.getCity()));
            }
            level = levelCity;
            showRegionList(cityList);
            mListView.setSelection(0);
        } else {
            finishWithResult();
        }
    }

    /**
     * Collections.sort reorders the stored list in place, so the kept lists stay sorted for back
     * navigation. A new slide bar listener is made on every call with the list now shown, so
     * letter lookups use the current level's rows.
     */
    private void showRegionList(List<MineRegionBean> list) {
        if (list != null) {
            Collections.sort(list, new RegionComparator());
            if (adapter == null) {
                adapter = new RegionAdapter(mContext, R.layout.item_region, list);
                mListView.setAdapter(adapter);
                mSlidebar.setOnTouchingLetterChangedListener(new RegionSlideBarListener(this, list));
            } else {
                adapter.updateData(list);
                mSlidebar.setOnTouchingLetterChangedListener(new RegionSlideBarListener(this, list));
            }
        }
    }

    /**
     * 地区列表适配器
     */
    class RegionAdapter extends BaseListAdapter<MineRegionBean> {
        final SelectRegionActivity activity = SelectRegionActivity.this;

        public RegionAdapter(Context context, int layoutId, List<MineRegionBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MineRegionBean bean, final int position) {
            holder.setText(R.id.tv_name, bean.getName()).setText(R.id.tv_type, bean.getPinyinFirstLetter());
            if (TextUtils.isEmpty(bean.getPinyinFirstLetter())) {
                holder.setVisible(R.id.tv_type, false);
            } else {
                if (position == 0) {
                    holder.setVisible(R.id.tv_type, true);
                } else if (!TextUtils.isEmpty(bean.getPinyinFirstLetter())) {
                    if (bean.getPinyinFirstLetter().equals(data.get(position - 1).getPinyinFirstLetter())) {
                        holder.setVisible(R.id.tv_type, false);
                    } else {
                        holder.setVisible(R.id.tv_type, true);
                    }
                } else {
                    holder.setVisible(R.id.tv_type, false);
                }
            }
            // The divider always shows at position 0 and is hidden on the last row. Any other row
            // shows it only when the next row shares its letter, so for rows A, A, B, row 1 is
            // hidden because B follows it.
            if (position == 0) {
                holder.setVisible(R.id.divider_line, true);
            } else if (getCount() - 1 == position) {
                holder.setVisible(R.id.divider_line, false);
            } else if (!TextUtils.isEmpty(bean.getPinyinFirstLetter())) {
                if (bean.getPinyinFirstLetter().equals(data.get(position + 1).getPinyinFirstLetter())) {
                    holder.setVisible(R.id.divider_line, true);
                } else {
                    holder.setVisible(R.id.divider_line, false);
                }
            } else {
                holder.setVisible(R.id.divider_line, false);
            }

            // Each row gets a listener built from this adapter and its own bean, so a click
            // carries the tapped region.
            holder.setOnClickListener(R.id.tv_name, new RegionItemClickListener(this, bean));
        }
    }

    /**
     * Package-private and final so code outside this class can end the choice. Subscribers to code
     * 1350 receive the country, province and city names in that order.
     */
    final void finishWithResult() {
        EventBus.getDefault().post(new EventCommon(1350, countryName, provinceName, cityName));
        Logger.logDebug("国家: " + countryName + "  省：" + provinceName + "  市：" + cityName);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back moves up one level and reshows that level's kept list, but it does not reset the
        // scroll position as the load callbacks do.
        if (level == levelCountry) {
            finish();
        } else if (level == levelProvince) {
            level = levelCountry;
            showRegionList(countryList);
        } else if (level == levelCity) {
            level = levelProvince;
            showRegionList(provinceList);
        } else {
            finish();
        }
    }
}
