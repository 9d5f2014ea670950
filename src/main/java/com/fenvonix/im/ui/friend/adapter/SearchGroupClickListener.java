/*
 * Opens the join-group page for a tapped search result. It packs the group's picture, name, member
 * count and jid into a JSON string.
 */
package com.fenvonix.im.ui.friend.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.ui.group.SwapAddGroupActivity;
import com.fenvonix.im.utils.CommonUtils;

class SearchGroupClickListener implements View.OnClickListener {
    final SearchGroupAdapter adapter;
    final SearchGroupBean bean;

    SearchGroupClickListener(SearchGroupAdapter adapter, SearchGroupBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the fast-click window are dropped, so the page is not started
        // twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The group opens on the join page, with the same info a scanned group code gives it.
        JSONObject info = new JSONObject();
        info.put("url", bean.getRoomPic());
        // Only the name is URL-encoded; the other fields go in exactly as the bean returns them.
        info.put("gname", CommonUtils.urlEncode(bean.getNaturalName()));
        info.put("currnum", bean.getRoomUserTotle());
        info.put("gid", bean.getJid());
        SwapAddGroupActivity.start(adapter.context, info.toJSONString());
    }
}
