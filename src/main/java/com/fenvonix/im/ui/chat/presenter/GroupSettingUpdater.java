/*
 * Rx success callback for saving a group's settings. It copies the four values given at
 * construction into the local GroupChatsDb row for the logged-in account and group jid. It then
 * posts two EventCommon events and tells whichever view started the request that the request has
 * finished. The response itself is never read.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import rx.functions.Action1;

class GroupSettingUpdater implements Action1 {
    final ChatPresenter presenter;
    final String jid;
    final String multiple;
    final String redPackAmount;
    final String redPackTotal;
    final String outDeathAccount;
    final BaseView view;

    GroupSettingUpdater(ChatPresenter chatPresenter, String jid, String multiple, String redPackAmount, String redPackTotal, String outDeathAccount, BaseView baseView) {
        presenter = chatPresenter;
        this.jid = jid;
        this.multiple = multiple;
        this.redPackAmount = redPackAmount;
        this.redPackTotal = redPackTotal;
        this.outDeathAccount = outDeathAccount;
        view = baseView;
    }

    @Override
    public void call(Object obj) {
        updateGroupSetting((BaseResponse) obj);
    }

    public void updateGroupSetting(BaseResponse response) {
        // Rows are matched on both the login jid and the group jid, so a group row saved under
        // another account is left alone.
        List groupChatDbList = DataSupport.where(new String[]{"loginJid = ? and jid = ?", AccountManager2.getInstance(presenter.context).getLoginJid(), jid}).find(GroupChatsDb.class);
        // If there is no matching row, the database step is skipped, but the events and the view
        // callback still run.
        if (groupChatDbList != null && groupChatDbList.size() > 0) {
            // Only the first match is changed, even if more than one row matches.
            GroupChatsDb groupChatsDb = (GroupChatsDb) groupChatDbList.get(0);
            groupChatsDb.setMultiple(multiple);
            groupChatsDb.setRedPackAmount(redPackAmount);
            groupChatsDb.setRedPackTotle(redPackTotal);
            groupChatsDb.setOutDeathAccount(outDeathAccount);
            groupChatsDb.update(groupChatsDb.getId());
        }
        // Both events are posted whether or not a row was updated. Event 161 also carries the
        // outDeathAccount value.
        EventBus.getDefault().post(new EventCommon(157));
        EventBus.getDefault().post(new EventCommon(161, outDeathAccount));
        // RefreshView is tested first, so a view that implements both interfaces only gets
        // onRefreshFinish. A view that implements neither gets no callback.
        if (view instanceof ChatContract.RefreshView) {
            presenter.refreshView.onRefreshFinish();
        } else if (view instanceof ChatContract.GroupDetailView) {
            presenter.groupDetailView.hideGroupDetail();
        }
    }
}
