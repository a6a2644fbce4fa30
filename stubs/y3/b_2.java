// Stand-in for the Firebase Realtime Database ChildKey.
package y3;

public class b_2 {
    /** The key's text. */
    public final String b;

    public b_2(String key) {
        this.b = key;
    }
}
