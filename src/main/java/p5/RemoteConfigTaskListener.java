/*
 * One stateless object serves two callbacks of the remote-config setup: a continuation that turns
 * any prior result into a finished task, and a failure handler that only logs.
 */
package p5;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The application's remote config tasks: the step after the defaults are stored (the defaults task
 * ends with no result), and the listener of a failed fetch.
 */
public final class RemoteConfigTaskListener implements SuccessContinuation, OnFailureListener {

    @Override
    public Task then(Object result) {
        // An already-successful task with a null result, so the chain goes on at once.
        return Tasks.forResult(null);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FirebaseRemoteConfig", "The remote config fetch failed.", e);
    }
}
