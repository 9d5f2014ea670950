// Stand-in for LitePal 1.x (org.litepal.LitePalApplication), which no registry here serves: holds the
// application context that the ORM opens its database with. Written from the app's calls only.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** For an application class that does not extend this one. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal: no application context; extend LitePalApplication or call initialize");
        }
        return sContext;
    }
}
