// Stand-in for the Firebase Realtime Database NodeUtilities: b(value, priority) makes the node to write.
// Priorities order children in the real database; this stand-in keeps children ordered by key only.
package y3;

public class o_2 {
    public static n_2 b(Object value, n_2 priority) {
        return new n_2(value);
    }
}
