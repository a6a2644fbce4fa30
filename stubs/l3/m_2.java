// Stand-in for the Firebase Realtime Database Query: a repo and a path in it.
package l3;

import q3.k_2;
import q3.o_2;

public class m_2 {
    /** The repo that holds the data. */
    public final o_2 a;
    /** The location in the repo. */
    public final k_2 b;

    public m_2(o_2 repo, k_2 path) {
        this.a = repo;
        this.b = path;
    }
}
