/*
 * Stand-in for JessYan's ProgressManager library: me.jessyan.progressmanager.body.ProgressInfo, one
 * report of a transfer's progress (bytes so far, total bytes, done or not).
 */
package me.jessyan.progressmanager.body;

public class ProgressInfo {

    private final long id;
    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    ProgressInfo(long id, long currentBytes, long contentLength, boolean finish) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    /** Identifies the transfer: every report of one request or response carries the same id. */
    public long getId() {
        return id;
    }

    /** Percent done, 0 to 100; with an unknown length 0 until the transfer finishes. */
    public int getPercent() {
        if (contentLength <= 0) {
            return finish ? 100 : 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    public boolean isFinish() {
        return finish;
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength="
                + contentLength + ", finish=" + finish + "}";
    }
}
