/*
 * Receives the clear-chat result on the main thread, hides the progress shown by clearChatRecord,
 * and then either shows a success toast or logs the error.
 */
package com.fenvonix.im.ui.mine;

import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

class ClearChatSubscriber extends Subscriber {

    final SettingActivity activity;

    ClearChatSubscriber(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        showClearSuccess((String)obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        e.printStackTrace();
        Logger.logError("SettingActivity clearChatRecord 清除聊天记录出错："+e);
    }

    /**
     * The emitted string is ignored, so any onNext counts as success.
     */
    public void showClearSuccess(final String str){
        activity.hideProgress();
        activity.showToast("清除成功");
    }
}
