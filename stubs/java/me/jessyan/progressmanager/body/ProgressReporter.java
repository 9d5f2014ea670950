/*
 * Part of the stand-in for JessYan's ProgressManager library: counts the bytes of one transfer and
 * posts ProgressInfo reports (at most one per interval, and always the last) and errors to its
 * listeners on the main thread.
 */
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.ProgressListener;

public class ProgressReporter {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Called once when the transfer has finished or failed. */
    public interface Done {
        void onDone(List<ProgressListener> listeners);
    }

    private final List<ProgressListener> listeners;
    private final long intervalMs;
    private final Done done;
    private final long id = NEXT_ID.getAndIncrement();
    private long currentBytes;
    private long lastReport;
    private boolean ended;

    public ProgressReporter(List<ProgressListener> listeners, long intervalMs, Done done) {
        this.listeners = listeners;
        this.intervalMs = intervalMs;
        this.done = done;
    }

    /** byteCount more bytes went through; contentLength is -1 when unknown. */
    synchronized void advance(long byteCount, long contentLength) {
        if (ended) {
            return;
        }
        currentBytes += byteCount;
        if (contentLength > 0 && currentBytes >= contentLength) {
            finish(contentLength);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastReport >= intervalMs) {
            lastReport = now;
            post(new ProgressInfo(id, currentBytes, contentLength, false));
        }
    }

    /** The transfer is complete; its length is what went through when it was not known. */
    synchronized void finish(long contentLength) {
        if (ended) {
            return;
        }
        ended = true;
        post(new ProgressInfo(id, currentBytes, contentLength > 0 ? contentLength : currentBytes, true));
        done.onDone(listeners);
    }

    synchronized void fail(final Exception e) {
        if (ended) {
            return;
        }
        ended = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : listeners) {
                    listener.onError(id, e);
                }
            }
        });
        done.onDone(listeners);
    }

    private void post(final ProgressInfo info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : listeners) {
                    listener.onProgress(info);
                }
            }
        });
    }
}
