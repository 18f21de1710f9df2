// Stand-in for the AppBrain ad SDK: no ad server is reachable here.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    public static Context initialized;

    public static void init(Context context) {
        initialized = context;
    }
}
