/*
 * Raw RxJava Subscriber for contact remark changes: each emitted value triggers a success toast
 * built from friend_detail_change_remark_success, whatever the value is, while errors are only
 * printed and logged, with no toast.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;

import rx.Subscriber;

class ChangeRemarkSubscriber extends Subscriber {
    final SmackImpl smackImpl;

    ChangeRemarkSubscriber(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void onNext(Object o) {
        showRemarkChanged((String) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logError("修改备注出错：" + throwable);

    }

    /**
     * The base version ignores s and always shows the same success text; subclasses can override
     * it.
     */
    public void showRemarkChanged(String s) {
        ToastUtils.show(CommonUtils.getContext(), CommonUtils.getContext().getResources()
                .getString(R.string.friend_detail_change_remark_success));
    }
}
