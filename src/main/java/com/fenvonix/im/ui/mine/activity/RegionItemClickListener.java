/*
 * Handles a tap on one region row in SelectRegionActivity, stepping through country, province and
 * city levels. Each tap records the chosen name and loads the next level through the presenter,
 * until a city pick finishes with the result.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

import com.fenvonix.im.model.bean.MineRegionBean;
import com.fenvonix.im.utils.CommonUtils;

class RegionItemClickListener  implements View.OnClickListener {

    final SelectRegionActivity.RegionAdapter adapter;
    final MineRegionBean bean;

    RegionItemClickListener(SelectRegionActivity.RegionAdapter adapter, MineRegionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isFastClick()) return;

        // At the country level, province and city names are reset so names from an earlier pick
        // are dropped. The country id is kept in title for the city query.
        if (adapter.activity.level == 1) {
            adapter.activity.countryName = bean.getName();
            adapter.activity.provinceName = adapter.activity.cityName = "";
            adapter.activity.title = bean.getId();
            adapter.activity.presenter.getAllProvince(adapter.activity.title);
        } else if (adapter.activity.level == 2) {
            adapter.activity.provinceName = bean.getName();
            adapter.activity.presenter.getAllCities(adapter.activity.title, bean.getId());
        } else {
            adapter.activity.cityName = bean.getName();
            adapter.activity.finishWithResult();
        }
    }
}
