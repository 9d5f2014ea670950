/*
 * Acts as an Rx source where each subscription makes one blocking request, decodes the body into a
 * Bitmap, emits it and completes, or sends any exception to onError instead.
 */
package com.fenvonix.im.ui.mine.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.http.PersistentCookieStore;

import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * Fetches the image code of the phone screens (URL_FIND_IMAGE_CODE + id), with the session's
 * persisted cookies, as the login screen does.
 */
class AccountSecurityPaypasswdClickListener implements Observable.OnSubscribe<Bitmap> {
    final MinePresenter presenter;
    final String imageId;

    AccountSecurityPaypasswdClickListener(MinePresenter presenter, String imageId) {
        this.presenter = presenter;
        this.imageId = imageId;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        // A new client is built for every call, and ACCEPT_ALL stores each cookie the response
        // sets in the persistent store, so later requests through that store send it back.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(new CookieManager(new PersistentCookieStore(presenter.context),
                        CookiePolicy.ACCEPT_ALL)))
                .build();
        Request request = new Request.Builder().url(AppConstants.URL_FIND_IMAGE_CODE + imageId).build();
        try {
            // execute() blocks, so the thread the Observable is subscribed on waits for the
            // network.
            Response response = client.newCall(request).execute();
            InputStream in = response.body().byteStream();
            // decodeStream returns null for a body it can't decode, and that null is still
            // emitted.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            response.close();
            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        } catch (Exception e) {
            // On failure the stream ends here without onCompleted.
            subscriber.onError(e);
        }
    }
}
