/*
 * Applies the server's answer on whether local data must be reset, then continues the welcome flow
 * with autoLogin. A data value of "1" clears preferences and every row of the nine local tables,
 * and sets the is_change_service_ip flag again. Any other value, including null, leaves local data
 * unchanged.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.litepal.crud.DataSupport;
import rx.functions.Action1;

class WelcomeQueryCallback implements Action1 {
    final WelcomActivity activity;

    WelcomeQueryCallback(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw Object is cast to BaseResponse, so any other result type throws
        // ClassCastException.
        this.onQueryResult((BaseResponse) o);
    }

    public void onQueryResult(BaseResponse<String> response) {
        Logger.logDebug("WelcomeActivity 接口查询：" + response.toString());
        // Calling equals on the literal avoids a NullPointerException when the response carries no
        // data.
        if ("1".equals(response.getData())) {// 通知需要清空数据
            PreferenceUtils.clear(activity.mContext);
            // Each table is emptied with "id > ?" and "0", which removes every row whose id is
            // positive.
            DataSupport.deleteAll(ChatItemDb.class, "id > ?", "0");
            DataSupport.deleteAll(ChatRecordDb.class, "id > ?", "0");
            DataSupport.deleteAll(CustomerDb.class, "id > ?", "0");
            DataSupport.deleteAll(FriendDb.class, "id > ?", "0");
            DataSupport.deleteAll(FriendSettingDb.class, "id > ?", "0");
            DataSupport.deleteAll(GroupChatsDb.class, "id > ?", "0");
            DataSupport.deleteAll(GroupMemberDb.class, "id > ?", "0");
            DataSupport.deleteAll(LocalContacts.class, "id > ?", "0");
            DataSupport.deleteAll(NewFriendDb.class, "id > ?", "0");

            // Written after the clear so the flag survives it and the next WelcomActivity launch
            // skips its own wipe.
            PreferenceUtils.putBoolean(activity.mContext, "is_change_service_ip", true);
        }

        // autoLogin runs in both branches, so the login attempt follows the check whatever the
        // server returned.
        activity.autoLogin();
    }
}
