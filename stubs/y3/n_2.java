// Stand-in for the Firebase Realtime Database Node: a plain value (maps, lists, strings, numbers, booleans).
package y3;

public class n_2 {
    /** The value; null for an empty node. */
    public final Object a;

    public n_2(Object value) {
        this.a = value;
    }
}
