/*
 * Passes the loaded province list straight to the presenter's regionView through
 * onProvincesLoaded, with no result-code check and no filtering of the list.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.MineRegionProvinceBean;

import java.util.List;

import rx.functions.Action1;

class ProvinceListHandler implements Action1<List<MineRegionProvinceBean>> {
    final MinePresenter presenter;

    ProvinceListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MineRegionProvinceBean> result) {
        presenter.regionView.onProvincesLoaded(result);
    }
}
