package com.fenvonix.im.ui.chat.presenter;

/**
 * The room game-property list view under the name the 彩雷 settings screen uses: it is
 * ChatContract.ThunderListView, so ChatPresenter's constructor and ThunderListDispatcher reach it.
 */
public class ThunderManyContract {

    public interface ThunderListView extends ChatContract.ThunderListView {
    }
}
