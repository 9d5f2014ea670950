/*
 * Subscriber for a String-emitting Observable in BecomeVipGroupActivity. A value means success,
 * which shows a toast and closes the activity. An error shows either a no-permission toast or the
 * raw error text.
 */
package com.fenvonix.im.ui.chat.activity;

import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;

import rx.Subscriber;

class ModifyGroupNameSubscriber extends Subscriber {
  final BecomeVipGroupActivity activity;

  ModifyGroupNameSubscriber(BecomeVipGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object t) {
    // The raw Subscriber type delivers Object, so the value is cast to String; its contents are
    // not used.
    onSuccess((String) t);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    Logger.logDebug("修改群信息称出错：" + e);
    // The forbidden-auth case is recognised only by this substring of the error text; any other
    // error shows its full toString.
    if (e.toString().contains("XMPPError: forbidden - auth")) {
      activity.showToast("您不是群主，无权限修改！");
    } else {
      ToastUtils.show(activity.mContext, e.toString());
    }
  }

  public void onSuccess(String s) {
    // finish runs in onNext, so the screen closes on the first emitted value, before onCompleted.
    activity.showToast("修改成功");
    activity.finish();
  }
}
