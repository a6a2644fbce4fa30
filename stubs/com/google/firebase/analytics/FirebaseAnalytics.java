// Stand-in for Firebase Analytics: nothing is sent; each logged event is written to the log and kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getInstance here swaps its instance for a different application context, whereas the real one
 * keeps its first instance for the whole process.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event recorder, reached by the app through this field. */
    public final Recorder a = new Recorder();
    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public static final class Recorder {
        /** Each event logged, name and parameters, in order. */
        public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

        /** logEvent: records the event. */
        public void zzx(String name, Bundle params) {
            Bundle copy = params != null ? new Bundle(params) : new Bundle();
            Log.i("FA", "Logging event: " + name + ", " + copy);
            events.add(new Pair<>(name, copy));
        }
    }
}
