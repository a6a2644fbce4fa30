// Stand-in for SafeDK's DexBridge (an SDK monitor): only logs that the application class is starting.
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Log.d("SafeDK", "appClassOnCreateBefore " + context.getClass().getName());
    }
}
