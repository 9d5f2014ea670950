package com.fenvonix.im.http;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.ui.main.MainActivity;

import java.io.IOException;
import java.net.CookieManager;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit services of the backend (answers read by ResponseConvertFactory, calls
 * made as RxJava Observables) on one OkHttp client that keeps cookies in the CookieManager that
 * WelcomActivity installs (MainActivity.cookieManager) and reports body progress to
 * ProgressManager.
 * <ul>
 * <li>createService(cls, "9090/" | "9999/"): HTTP_SERVER_BASE_URL + that part.</li>
 * <li>createServiceGroupGame(cls, timestamp, sign): HTTPS_WEB_BASE_URL ("red-restful/..."),
 * signed.</li>
 * <li>createServiceCheckChange(cls): HTTPS_WEB_BASE_URL, unsigned.</li>
 * <li>createService9999(cls, nonce, sign): HTTPS_BASE_URL + "9999/", signed.</li>
 * <li>createFileService(cls, timestamp, sign): HTTP_SERVER_BASE_URL ("fileServer/..."), signed.</li>
 * </ul>
 * A signed service sends the two strings its caller signed with as the headers "timestamp"
 * ("nonce" for createService9999) and "sign"; the caller's sign is md5 of method + full url +
 * that string + body length + md5(key) + md5(that string + token).
 */
public class ServiceGenerator {

    private static final int TIMEOUT_SECONDS = 30;

    private static volatile OkHttpClient client;

    public static <S> S createService(Class<S> serviceClass, String portPath) {
        String baseUrl = AppConstants.HTTP_SERVER_BASE_URL + portPath;
        return create(serviceClass, baseUrl, getOkHttpClient(baseUrl));
    }

    public static <S> S createServiceGroupGame(Class<S> serviceClass, String timestamp, String sign) {
        return createSigned(serviceClass, AppConstants.HTTPS_WEB_BASE_URL, "timestamp", timestamp, sign);
    }

    public static <S> S createServiceCheckChange(Class<S> serviceClass) {
        return create(serviceClass, AppConstants.HTTPS_WEB_BASE_URL, getOkHttpClient(AppConstants.HTTPS_WEB_BASE_URL));
    }

    public static <S> S createService9999(Class<S> serviceClass, String nonce, String sign) {
        return createSigned(serviceClass, AppConstants.HTTPS_BASE_URL + "9999/", "nonce", nonce, sign);
    }

    public static <S> S createFileService(Class<S> serviceClass, String timestamp, String sign) {
        return createSigned(serviceClass, AppConstants.HTTP_SERVER_BASE_URL, "timestamp", timestamp, sign);
    }

    /**
     * The one client for every base (baseUrl only names the caller's base); Glide loads images
     * through it too.
     */
    public static OkHttpClient getOkHttpClient(String baseUrl) {
        if (client == null) {
            synchronized (ServiceGenerator.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .cookieJar(new InstalledCookieJar());
                    client = ProgressManager.getInstance().with(builder).build();
                }
            }
        }
        return client;
    }

    private static <S> S createSigned(Class<S> serviceClass, String baseUrl, String stampHeader,
                                      String stamp, String sign) {
        OkHttpClient signed = getOkHttpClient(baseUrl).newBuilder()
                .addInterceptor(new SignHeaderInterceptor(stampHeader, stamp, sign))
                .build();
        return create(serviceClass, baseUrl, signed);
    }

    private static <S> S create(Class<S> serviceClass, String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /** Adds the signing headers to each request of a signed service. */
    static class SignHeaderInterceptor implements Interceptor {
        private final String stampHeader;
        private final String stamp;
        private final String sign;

        SignHeaderInterceptor(String stampHeader, String stamp, String sign) {
            this.stampHeader = stampHeader;
            this.stamp = stamp == null ? "" : stamp;
            this.sign = sign == null ? "" : sign;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .header(stampHeader, stamp)
                    .header("sign", sign)
                    .build());
        }
    }

    /**
     * Cookies go through MainActivity.cookieManager as it stands at each request, so the manager
     * that WelcomActivity installs serves services made before it; none are kept until then.
     */
    static class InstalledCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieManager manager = MainActivity.cookieManager;
            if (manager != null) {
                new JavaNetCookieJar(manager).saveFromResponse(url, cookies);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            CookieManager manager = MainActivity.cookieManager;
            return manager == null ? Collections.<Cookie>emptyList()
                    : new JavaNetCookieJar(manager).loadForRequest(url);
        }
    }
}
