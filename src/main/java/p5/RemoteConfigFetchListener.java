/*
 * Serves as the completion listener of a fetch task, reading only whether it succeeded and never
 * its Boolean result.
 */
package p5;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Reloads the level data once a remote-config fetch-and-activate has succeeded. */
public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final LevelRepository repository;

    public RemoteConfigFetchListener(LevelRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // A failed or cancelled task leaves the stored groups and the ready flag as they were.
        if (task.isSuccessful()) {
            repository.loadConfig();
        }
    }
}
