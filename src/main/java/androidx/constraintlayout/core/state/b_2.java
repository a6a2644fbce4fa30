package androidx.constraintlayout.core.state;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The app's lambda holder for the remote config tasks; the int says which one it is:
 * 9, the step after the defaults are stored (the defaults task ends with no result);
 * 17, the listener of a failed fetch.
 */
public final class b_2 implements SuccessContinuation, OnFailureListener {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FirebaseRemoteConfig", "The remote config fetch failed.", e);
    }
}
