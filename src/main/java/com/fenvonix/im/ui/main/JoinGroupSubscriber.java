package com.fenvonix.im.ui.main;

import com.fenvonix.im.model.bean.GroupDetailBean;

import e.bm;

class JoinGroupSubscriber implements e.d.c_2 {
    final MainActivity activity;
    final String jid;

    JoinGroupSubscriber(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.jid = str;
    }

    public void call(Object o) {
        joinGroup((GroupDetailBean) o);
    }

    public void joinGroup(GroupDetailBean groupDetailBean) {
        // Joins remotely through JoinGroupRemoteAction, then hands the result to a handler that
        // holds these same group details.
        bm.a(new JoinGroupRemoteAction(this)).d(e.i.c_2.e()).a(e.a.b.a_2.a()).g(new JoinGroupResultSubscriber(this, groupDetailBean));
    }
}
