// Stand-in for the Firebase App (FirebaseApp) under the name the app calls: no Firebase service is reached;
// it holds the application context and hands out the components the app asks for.
package l2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    private static e_2 instance;

    public final Context a;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private e_2(Context context) {
        a = context;
    }

    /** initializeApp: one app per application; a later call with the same application returns it. */
    public static synchronized e_2 g(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the app here; the real initializeApp returns
        // the existing default app.
        if (instance == null || instance.a != app) {
            instance = new e_2(app);
        }
        return instance;
    }

    /** getInstance: the app made by g. */
    public static synchronized e_2 d() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** The component of the given type, made once per app. */
    public synchronized <T> T c(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == s4.m_2.class) {
                component = new s4.m_2(a);
            } else if (type == FirebaseMessaging.class) {
                component = new FirebaseMessaging(a);
            } else {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
