// Stand-in for the Firebase Realtime Database DataSnapshot: a location's plain value (maps, lists, strings,
// numbers, booleans). a() is getChildren (ordered by key), b(Class) is getValue(Class).
package l3;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class b_2 {
    private final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    public Iterable<b_2> a() {
        ArrayList<b_2> children = new ArrayList<>();
        // Lists yield no children here; the real snapshot gives their items.
        if (value instanceof Map) {
            for (Object child : new TreeMap<>((Map<?, ?>) value).values()) {
                children.add(new b_2(child));
            }
        }
        return children;
    }

    /** Maps the value onto the given class by its serialized field names; null when there is no value. */
    public <T> T b(Class<T> type) {
        Gson gson = new Gson();
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }
}
