/*
 * Callbacks for a task: start, failure with its exception, and completion.
 */
package com.fenvonix.im.ui.login;

public interface TaskCallback {
    void onStart();

    void onError(Exception e);

    void onComplete();
}
