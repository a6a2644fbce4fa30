// Stand-in for the Firebase Realtime Database Path: the keys from the root to a location.
package q3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import y3.b_2;

public class k_2 {
    final List<String> keys = new ArrayList<>();

    public k_2(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    private k_2(List<String> first, List<String> second) {
        keys.addAll(first);
        keys.addAll(second);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** The child path: this path followed by the given one. */
    public k_2 e(k_2 child) {
        return new k_2(keys, child.keys);
    }

    /** The last key, or null for the root. */
    public b_2 j() {
        return keys.isEmpty() ? null : new b_2(keys.get(keys.size() - 1));
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
