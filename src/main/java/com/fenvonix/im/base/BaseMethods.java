package com.fenvonix.im.base;

import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base of the *ApiMethods classes: runs a request on the io scheduler and hands its result to an
 * onNext-only callback on the main thread. The view, when given, gets the progress dialog and a
 * toast for each error; a wrong pay password is posted as EventCommon 167 instead, which the
 * paying screens answer with their "again / forget" dialog.
 */
public class BaseMethods {

    /** Code with which the backend refuses a wrong pay password. */
    public static final int CODE_PAY_PASSWORD_ERROR = 10042;

    /** Without a view: errors are only logged. */
    protected <T> void toSubscribe(Observable<T> observable, Action1<? super T> callback) {
        toSubscribe(observable, null, false, callback);
    }

    /** With the view's progress dialog shown while the request runs. */
    protected <T> void toSubscribe(Observable<T> observable, BaseView view, Action1<? super T> callback) {
        toSubscribe(observable, view, true, callback);
    }

    /**
     * showProgress false leaves the progress dialog to the caller (background checks, uploads,
     * steps of a longer login); errors still go to the view.
     */
    protected <T> void toSubscribe(Observable<T> observable, BaseView view, boolean showProgress,
                                   Action1<? super T> callback) {
        Observable<T> request = observable.subscribeOn(Schedulers.io());
        if (view != null && showProgress) {
            request = request.doOnSubscribe(new ShowProgressAction(view))
                    .subscribeOn(AndroidSchedulers.mainThread());
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<T>(view, view != null && showProgress, callback));
    }

    /**
     * Maps an answer to its data; any code but 0 becomes an ApiException with the server's
     * message.
     */
    public static class HttpResultFunc<T> implements Func1<BaseResponse<T>, T> {
        @Override
        public T call(BaseResponse<T> response) {
            if (response.getCode() != 0) {
                throw new ApiException(response.getCode(), response.getMsg());
            }
            return response.getData();
        }
    }

    /** An answer whose code is not 0. */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    static class ShowProgressAction implements Action0 {
        private final BaseView view;

        ShowProgressAction(BaseView view) {
            this.view = view;
        }

        @Override
        public void call() {
            view.showProgress();
        }
    }

    static class ResultSubscriber<T> extends Subscriber<T> {
        private final BaseView view;
        private final boolean hideProgress;
        private final Action1<? super T> callback;

        ResultSubscriber(BaseView view, boolean hideProgress, Action1<? super T> callback) {
            this.view = view;
            this.hideProgress = hideProgress;
            this.callback = callback;
        }

        @Override
        public void onNext(T t) {
            if (hideProgress) {
                view.hideProgress();
            }
            // answers that reach the callback whole (not through HttpResultFunc) are checked too
            if (t instanceof BaseResponse && ((BaseResponse) t).getCode() == CODE_PAY_PASSWORD_ERROR) {
                EventBus.getDefault().post(new EventCommon(167));
                return;
            }
            callback.call(t);
        }

        @Override
        public void onError(Throwable e) {
            Logger.logError("BaseMethods request error: " + e);
            if (hideProgress) {
                view.hideProgress();
            }
            if (e instanceof ApiException && ((ApiException) e).getCode() == CODE_PAY_PASSWORD_ERROR) {
                EventBus.getDefault().post(new EventCommon(167));
            } else if (view != null) {
                if (e instanceof ApiException && !TextUtils.isEmpty(e.getMessage())) {
                    view.showToastForError(e.getMessage());
                } else {
                    view.showToastForError(R.string.base_request_failed);
                }
            }
        }

        @Override
        public void onCompleted() {
        }
    }
}
