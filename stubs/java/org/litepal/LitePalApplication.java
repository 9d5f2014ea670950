// Stand-in for LitePal 1.x (org.litepal.LitePalApplication), which no registry here serves: holds the
// application context that the ORM opens its database with (the app's application class extends it).
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal: no application context; the application class must extend LitePalApplication");
        }
        return sContext;
    }
}
