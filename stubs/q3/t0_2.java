// Stand-in for the Firebase Realtime Database ValidationPath: e(value) checks that writing the value at the
// path stays within the database's depth limit of 32 keys.
package q3;

import java.util.Map;

import l3.c_2;

public class t0_2 {
    private final k_2 path;

    public t0_2(k_2 path) {
        this.path = path;
    }

    public void e(Object value) {
        if (path.keys.size() + depth(u3.a_2.a(value)) > 32) {
            throw new c_2("Path specified exceeds the maximum depth that can be written (32): " + path);
        }
    }

    private static int depth(Object value) {
        int deepest = 0;
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                deepest = Math.max(deepest, 1 + depth(child));
            }
        }
        return deepest;
    }
}
