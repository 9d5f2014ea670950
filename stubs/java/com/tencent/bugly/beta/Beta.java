/*
 * Stand-in for Tencent Bugly's com.tencent.bugly.beta.Beta (in-app upgrades). This build has no
 * upgrade service to ask, so a check finds no newer version and the installed one stays.
 */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    private Beta() {
    }

    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade service, the installed version stays");
    }
}
