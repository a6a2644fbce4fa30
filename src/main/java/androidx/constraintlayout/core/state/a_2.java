package androidx.constraintlayout.core.state;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The app's lambda holder for the messaging token task (25, with the application): it takes the
 * token, or logs why there is none.
 */
public final class a_2 implements OnCompleteListener {
    public final Object b;
    public final int a;

    public a_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching the messaging token failed", task.getException());
            return;
        }
        Log.d("FCM", "Messaging token: " + task.getResult());
    }
}
