// Stand-in for Firebase Messaging: no message service is reached; the token is made on the device
// (androidx.browser.trusted.g_2) and kept for the install.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.Executor;

public class FirebaseMessaging {
    /** The context the token is kept in. */
    public final Context a;
    /** The instance-id service; there is none on this device. */
    public final i4.a_2 b = null;
    /** The executor the token work runs on. */
    public final Executor h = x2.h_2.INSTANCE;

    public FirebaseMessaging(Context context) {
        a = context;
    }

    /** The messaging component of the app. */
    public static FirebaseMessaging getInstance(l2.e_2 app) {
        return app.c(FirebaseMessaging.class);
    }
}
