/*
 * Downloads an image-code picture for a given id and emits it as a Bitmap to an RxJava subscriber.
 * LoginPresenter.loadCodeImage subscribes on the io scheduler, so the blocking HTTP call here runs
 * off the main thread. The result is observed on the main thread by CodeImageCallback or
 * ErrorCallback.
 */
package com.fenvonix.im.ui.login.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.http.PersistentCookieStore;
import com.fenvonix.im.utils.Logger;

import rx.Observable;
import rx.Subscriber;

import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

 class CodeImageFetcher implements Observable.OnSubscribe {


    final LoginPresenter presenter;
    final String imageId;

    CodeImageFetcher(LoginPresenter presenter, String imageId) {
        this.presenter = presenter;
        this.imageId = imageId;


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void call(Object o) {
        fetchCodeImage((Subscriber) o);
    }




    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void fetchCodeImage(Subscriber<? super Bitmap> subscriber) {

        // the image request shares the persisted cookies of the session
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(new CookieManager(new PersistentCookieStore(presenter.context),
                        CookiePolicy.ACCEPT_ALL)))
                .build();


        // The id is appended straight after the endpoint constant, with no separator or encoding
        // added here.
        Request request = new Request.Builder()

                .url("" + AppConstants.URL_FIND_IMAGE_CODE + imageId)


                .build();

        ResponseBody body = null;
        try {
            // execute() blocks until the response arrives; if it throws, body stays null and the
            // finally block skips the close.
            body = client.newCall(request).execute().body();
            InputStream in = body.byteStream();
            // decodeStream returns null when the bytes are not a decodable image, so a subscriber
            // can receive a null Bitmap through onNext.
            Bitmap bm = BitmapFactory.decodeStream(in);
            subscriber.onNext(bm);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("MinePresenter getCodeImage error: " + e);

            // Any exception from the request or the stream reading goes to onError instead of
            // onNext.
            subscriber.onError(e);
        } finally {
            // Closing the body releases the response whether or not decoding succeeded.
            if (body != null) {
                body.close();
            }
        }
    }
}
