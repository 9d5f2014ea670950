/*
 * Handles the result of a password change for SetPasswdActivity. On success it hides progress,
 * stores the new password through AccountManager2 and asks the presenter to update the
 * set-password flag. On error it logs, shows the error in a toast and hides progress.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;
import rx.Subscriber;

class ChangePasswdSubscriber extends Subscriber {
  final SetPasswdActivity activity;

  ChangePasswdSubscriber(SetPasswdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object result) {
    onPasswdChanged((String) result);
  }

  public void onPasswdChanged(String password) {
    activity.hideProgress();
    AccountManager2.getInstance(activity.mContext).savePassword(password);

    activity.presenter.updateIsSetPasswd();
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable error) {
    error.printStackTrace();
    Logger.logError("MinePresenter changePasswd error: " + error);

    activity.showToastLong("修改失败：" + error);
    activity.hideProgress();

  }

}
