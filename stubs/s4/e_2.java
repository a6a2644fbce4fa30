// Stand-in for Firebase Remote Config (FirebaseRemoteConfig) under the name the app calls. There is no
// server: defaults and active values are kept in memory, and a fetch takes the defaults as what was fetched.
package s4;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import t4.c_2;

public class e_2 {
    public final Context a;
    /** The executor the config work runs on. */
    public final Executor c = x2.h_2.INSTANCE;
    /** The defaults cache. */
    public final Cache f = new Cache();
    /** Set by setConfigSettingsAsync (p4.i_2). */
    public volatile j_2 settings;

    private final Map<String, String> active = new HashMap<>();

    public e_2(Context context) {
        a = context;
    }

    /** fetchAndActivate: with no server the defaults are fetched; the result tells whether active values changed. */
    public Task<Boolean> a() {
        // Runs inline on the caller's thread, ignores the fetch interval in settings and fetches
        // the current defaults; the real call goes to the server on a background thread, throttled
        // by that interval.
        return Tasks.call(c, () -> {
            synchronized (active) {
                Map<String, String> fetched = f.values();
                boolean changed = !fetched.equals(active);
                active.clear();
                active.putAll(fetched);
                return changed;
            }
        });
    }

    /** The active value of key, else its default, else "". */
    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            if (value == null) {
                value = f.values().get(key);
            }
            return value != null ? value : "";
        }
    }

    /** Holds the defaults container. */
    public static class Cache {
        private c_2 container;

        /** Stores the container and completes with it. */
        public synchronized Task<c_2> d(c_2 container) {
            this.container = container;
            return Tasks.forResult(container);
        }

        synchronized Map<String, String> values() {
            Map<String, String> values = new HashMap<>();
            if (container != null) {
                JSONObject configs = container.a;
                for (Iterator<String> keys = configs.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, configs.optString(key));
                }
            }
            return values;
        }
    }
}
