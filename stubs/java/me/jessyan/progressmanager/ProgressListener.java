/*
 * Stand-in for JessYan's ProgressManager library: me.jessyan.progressmanager.ProgressListener, told
 * on the main thread how far an OkHttp upload or download has come.
 */
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    /** The transfer with this id failed with e. */
    void onError(long id, Exception e);
}
