/*
 * Rx success callback that saves the new red-pack amount into the local GroupChatsDb row for the
 * logged-in account and group jid. It then posts event 157 and starts the grab on the presenter's
 * thunder grab view.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import rx.functions.Action1;

class RedPackAmountUpdater implements Action1 {
    final ChatPresenter presenter;
    final String jid;
    final String redPackAmount;

    RedPackAmountUpdater(ChatPresenter chatPresenter, String jid, String redPackAmount) {
        presenter = chatPresenter;
        this.jid = jid;
        this.redPackAmount = redPackAmount;
    }

    @Override
    public void call(Object obj) {
        updateRedPackAmount((BaseResponse) obj);
    }

    public void updateRedPackAmount(BaseResponse response) {
        // Rows are matched on both the login jid and the group jid. Only the first match is
        // changed.
        List groupChatDbList = DataSupport.where(new String[]{"loginJid = ? and jid = ?", AccountManager2.getInstance(presenter.context).getLoginJid(), jid}).find(GroupChatsDb.class);
        if (groupChatDbList != null && groupChatDbList.size() > 0) {
            GroupChatsDb groupChatsDb = (GroupChatsDb) groupChatDbList.get(0);
            groupChatsDb.setRedPackAmount(redPackAmount);
            groupChatsDb.update(groupChatsDb.getId());
        }
        // The event and the grab callback run even when no row was found.
        EventBus.getDefault().post(new EventCommon(157));
        presenter.thunderGrabView.onGrabStart();
    }
}
