// Stand-in for the Firebase Realtime Database's priority parser: B(path, priority) accepts no priority, a
// string or a number, and makes its node.
package z1;

import l3.c_2;
import q3.k_2;
import y3.n_2;

public class d_2 {
    public static n_2 B(k_2 path, Object priority) {
        if (priority != null && !(priority instanceof String || priority instanceof Number)) {
            throw new c_2("Invalid Firebase Database priority at " + path + ": " + priority);
        }
        return new n_2(priority);
    }
}
