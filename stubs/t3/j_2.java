// Stand-in for the Firebase Realtime Database's write-completion listener: completes the write's task.
package t3;

import com.google.android.gms.tasks.TaskCompletionSource;

import l3.c_2;

public class j_2 {
    private final TaskCompletionSource<Void> source;

    public j_2(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    /** Called when the write ends; a null error means it succeeded. */
    public void a(c_2 error) {
        if (error == null) {
            source.setResult(null);
        } else {
            source.setException(error);
        }
    }
}
