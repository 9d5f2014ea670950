package com.fenvonix.im.base;

import android.support.annotation.StringRes;
import android.view.View;

/**
 * What a presenter or BaseMethods may ask of a screen: toasts, the progress dialog and the soft
 * keyboard. BaseActivity and BaseFragment implement it.
 */
public interface BaseView {

    void showToastForError(String msg);

    void showToastForError(@StringRes int strId);

    void showProgress();

    void hideProgress();

    void showSoftKeyboardBase(View view);

    void showToast(String msg);

    void showToast(@StringRes int strId);

    void closeSoftKeyBoard();
}
