/*
 * Part of the stand-in for JessYan's ProgressManager library: a response body that reads the body
 * it wraps and reports the bytes read (a download's progress).
 */
package me.jessyan.progressmanager.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final ProgressReporter reporter;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, ProgressReporter reporter) {
        this.delegate = delegate;
        this.reporter = reporter;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            final long length = contentLength();
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        reporter.fail(e);
                        throw e;
                    }
                    if (read == -1) {
                        reporter.finish(length);
                    } else {
                        reporter.advance(read, length);
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
