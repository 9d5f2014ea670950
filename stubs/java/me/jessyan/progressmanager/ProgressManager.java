/*
 * Stand-in for JessYan's ProgressManager library: me.jessyan.progressmanager.ProgressManager.
 * Listeners are registered by URL; an OkHttp client built through with(builder) wraps the request
 * body of a request to such a URL (upload) and the response body of its answer (download), and
 * the listeners are told the bytes that go through on the main thread. A listener is kept until
 * a transfer of its URL that it was told about has finished or failed.
 */
package me.jessyan.progressmanager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressReporter;
import me.jessyan.progressmanager.body.ProgressRequestBody;
import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ProgressManager {

    /** At most one progress report per this many milliseconds (the last one is always sent). */
    private static final long REFRESH_INTERVAL_MS = 150;

    private static ProgressManager instance;

    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return wrap(chain);
        }
    };

    private ProgressManager() {
    }

    public static synchronized ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    /** Adds the progress interceptor to builder: only clients built from it report progress. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    /** listener hears the upload of each request body sent to url (the library's own spelling). */
    public void addRequestLisenter(String url, ProgressListener listener) {
        add(requestListeners, url, listener);
    }

    /** listener hears the download of each response body read from url. */
    public void addResponseListener(String url, ProgressListener listener) {
        add(responseListeners, url, listener);
    }

    private Response wrap(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String key = request.url().toString();
        List<ProgressListener> up = snapshot(requestListeners, key);
        if (up != null && request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(request.body(), reporter(requestListeners, key, up)))
                    .build();
        }
        Response response = chain.proceed(request);
        List<ProgressListener> down = snapshot(responseListeners, key);
        if (down != null && response.body() != null) {
            response = response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), reporter(responseListeners, key, down)))
                    .build();
        }
        return response;
    }

    private ProgressReporter reporter(final Map<String, List<ProgressListener>> map, final String key,
                                      List<ProgressListener> listeners) {
        return new ProgressReporter(listeners, REFRESH_INTERVAL_MS, new ProgressReporter.Done() {
            @Override
            public void onDone(List<ProgressListener> told) {
                remove(map, key, told);
            }
        });
    }

    private static String normalize(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : parsed.toString();
    }

    private synchronized void add(Map<String, List<ProgressListener>> map, String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        String key = normalize(url);
        List<ProgressListener> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(listener);
    }

    private synchronized List<ProgressListener> snapshot(Map<String, List<ProgressListener>> map, String key) {
        List<ProgressListener> list = map.get(key);
        return list == null || list.isEmpty() ? null : new ArrayList<>(list);
    }

    private synchronized void remove(Map<String, List<ProgressListener>> map, String key, List<ProgressListener> told) {
        List<ProgressListener> list = map.get(key);
        if (list != null) {
            list.removeAll(told);
            if (list.isEmpty()) {
                map.remove(key);
            }
        }
    }
}
