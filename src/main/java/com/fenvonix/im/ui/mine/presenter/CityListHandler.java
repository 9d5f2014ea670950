/*
 * Forwards the loaded city list, as received and without filtering, to the region view's
 * onCitiesLoaded.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.MineRegionCityBean;

import java.util.List;

import rx.functions.Action1;

class CityListHandler implements Action1<List<MineRegionCityBean>> {
    final MinePresenter presenter;

    CityListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MineRegionCityBean> result) {
        presenter.regionView.onCitiesLoaded(result);
    }
}
