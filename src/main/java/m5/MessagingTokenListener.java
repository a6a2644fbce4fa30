/*
 * Reacts to the messaging token task once it finishes; it has no effect beyond the log.
 */
package m5;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Listens to the application's messaging token task: it takes the token, or logs why there is none. */
public final class MessagingTokenListener implements OnCompleteListener {

    @Override
    public void onComplete(Task task) {
        // Reading the result of a failed task would throw, so it returns after logging the
        // exception instead.
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching the messaging token failed", task.getException());
            return;
        }
        Log.d("FCM", "Messaging token: " + task.getResult());
    }
}
