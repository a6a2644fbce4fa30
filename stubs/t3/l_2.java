// Stand-in for the Firebase Realtime Database's validation helpers: b(String) checks a path string given at
// the root (where ".info" may lead), a(String) any other path string, c(Object) a plain value to be written.
package t3;

import java.util.List;
import java.util.Map;

import l3.c_2;

public class l_2 {
    public static void b(String path) {
        a(path.startsWith(".info") ? path.substring(5) : path);
    }

    public static void a(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new c_2("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    public static void c(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                // Keys such as .sv or .priority are rejected here, though the real database
                // accepts them in written values.
                if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
                    throw new c_2("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                c(entry.getValue());
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                c(item);
            }
        } else if (value != null && !(value instanceof String || value instanceof Number || value instanceof Boolean)) {
            throw new c_2("Failed to parse node with class " + value.getClass());
        }
    }
}
