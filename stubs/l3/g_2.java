// Stand-in for the Firebase Realtime Database entry point (FirebaseDatabase): one in-memory database for the
// default Firebase app (l2.e_2), so one per process. a() is getInstance, b() is getReference (the root).
package l3;

import q3.k_2;
import q3.o_2;

public class g_2 {
    private static g_2 instance;

    private final l2.e_2 app;
    /** The repo that holds this database's tree. */
    public final o_2 repo = new o_2();

    private g_2(l2.e_2 app) {
        this.app = app;
    }

    public static synchronized g_2 a() {
        l2.e_2 app = l2.e_2.d();
        if (instance == null || instance.app != app) {
            instance = new g_2(app);
        }
        return instance;
    }

    public e_2 b() {
        return new e_2(repo, new k_2(""));
    }
}
