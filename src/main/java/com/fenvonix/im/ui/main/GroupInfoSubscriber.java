/*
 * Takes a GroupDetailBean from the untyped call argument and passes it on to
 * MainActivity.addAndJoinGroup, which does the adding and joining.
 */
package com.fenvonix.im.ui.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.model.bean.GroupDetailBean;
import rx.functions.Action1;

class GroupInfoSubscriber implements Action1 {
    final MainActivity activity;

    GroupInfoSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void call(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // GroupDetailBean.
        createGroup((GroupDetailBean) o);
    }

    public void createGroup(GroupDetailBean groupDetailBean) {
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("jid", this.activity.getLoginJid());
        jSONArray.add(jSONObject);
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("jids", jSONArray);
        this.activity.addAndJoinGroup(groupDetailBean);
    }
}
