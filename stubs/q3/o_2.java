// Stand-in for the Firebase Realtime Database Repo: the in-memory tree of one database, its value listeners,
// and k(Runnable), which queues work on the main thread as the database's events are delivered there.
package q3;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import l3.b_2;
import l3.p_2;

public class o_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public void k(Runnable work) {
        handler.post(work);
    }

    /** Registers a value listener at the path; the current value is delivered at once. */
    public void a(k_2 path, p_2 listener) {
        listeners.add(new Object[]{path, listener});
        k(() -> listener.a(new b_2(get(path))));
    }

    /** Sets the value at the path (null removes it) and tells the listeners on related paths. */
    @SuppressWarnings("unchecked")
    public void d(k_2 path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            // A non-map value leaves the root empty, though the real database can store a plain
            // value at the root.
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else {
            Map<String, Object> parent = root;
            for (String key : path.keys.subList(0, path.keys.size() - 1)) {
                Object child = parent.get(key);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    parent.put(key, child);
                }
                parent = (Map<String, Object>) child;
            }
            String last = path.keys.get(path.keys.size() - 1);
            if (value == null) {
                // Emptied parent maps stay and read as empty maps; the real database drops them,
                // so they read as null.
                parent.remove(last);
            } else {
                parent.put(last, value);
            }
        }
        for (Object[] entry : new ArrayList<>(listeners)) {
            k_2 at = (k_2) entry[0];
            if (startsWith(path, at) || startsWith(at, path)) {
                ((p_2) entry[1]).a(new b_2(get(at)));
            }
        }
    }

    private Object get(k_2 path) {
        Object node = root.isEmpty() ? null : root;
        for (String key : path.keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private static boolean startsWith(k_2 path, k_2 prefix) {
        return path.keys.size() >= prefix.keys.size() && path.keys.subList(0, prefix.keys.size()).equals(prefix.keys);
    }
}
