/*
 * Hands the country list from the region query directly to the region view's onCountriesLoaded,
 * with no check for a null or empty list.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.MineRegionCountryBean;

import java.util.List;

import rx.functions.Action1;

class CountryListHandler implements Action1<List<MineRegionCountryBean>> {
    final MinePresenter presenter;

    CountryListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MineRegionCountryBean> result) {
        presenter.regionView.onCountriesLoaded(result);
    }
}
