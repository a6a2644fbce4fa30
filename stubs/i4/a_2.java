// Stand-in for Firebase's instance-id interface, as Firebase Messaging reaches it for a token.
package i4;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    /** The messaging token. */
    Task<String> a();
}
