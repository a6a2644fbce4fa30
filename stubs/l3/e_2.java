// Stand-in for the Firebase Realtime Database DatabaseReference. a(listener) is addValueEventListener.
package l3;

import q3.k_2;
import q3.o_2;

public class e_2 extends m_2 {
    public e_2(o_2 repo, k_2 path) {
        super(repo, path);
    }

    /** Adds a value listener on this location; it gets the current value at once and after each change. */
    public p_2 a(p_2 listener) {
        a.a(b, listener);
        return listener;
    }
}
