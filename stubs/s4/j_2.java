// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings) and its builder.
package s4;

public class j_2 {
    /** Minimum fetch interval in seconds. */
    public final long a;

    public j_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        /** Minimum fetch interval in seconds. */
        public long a = 43200L;
    }
}
