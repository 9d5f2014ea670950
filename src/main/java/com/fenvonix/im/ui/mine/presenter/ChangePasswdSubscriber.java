/*
 * Handles the result of a password change for MinePresenter. On success it hides the progress
 * view, saves the emitted new password through AccountManager2 and shows a success dialog, whose
 * click, via SuccessDialogListener, calls onPasswdChanged. On error it hides the progress view and
 * shows the exception text in a toast.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

class ChangePasswdSubscriber extends Subscriber {
    final MinePresenter presenter;

    ChangePasswdSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleChangeSuccess(String newPassword) {
        presenter.toastProgressView.hideProgress();
        AccountManager2.getInstance(presenter.context).savePassword(newPassword);
        presenter.showMessageDialog(R.string.change_passwd_success,
                new SuccessDialogListener(this));
    }

    @Override
    public void onNext(Object response) {
        // The emitted item must be the new password string itself, because that value is saved as
        // the account password; any other type fails the cast.
        handleChangeSuccess((String) response);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.toastProgressView.hideProgress();
        e.printStackTrace();
        Logger.logError("MinePresenter changePasswd error: " + e);
        presenter.toastProgressView.showToastForError(e.toString());
    }
}
