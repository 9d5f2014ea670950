/*
 * Part of the stand-in for JessYan's ProgressManager library: a request body that writes the body
 * it wraps and reports the bytes written (an upload's progress).
 */
package me.jessyan.progressmanager.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressReporter reporter;

    public ProgressRequestBody(RequestBody delegate, ProgressReporter reporter) {
        this.delegate = delegate;
        this.reporter = reporter;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long length = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                reporter.advance(byteCount, length);
            }
        });
        try {
            delegate.writeTo(counting);
            counting.flush();
        } catch (IOException | RuntimeException e) {
            reporter.fail(e);
            throw e;
        }
        reporter.finish(length);
    }
}
