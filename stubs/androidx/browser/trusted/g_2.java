// Stand-in for Firebase Messaging's internal Runnable that gets the token into a task source (mode 17, the only
// body the app uses). The token is made on the device: a random id, made once and kept for the install.
package androidx.browser.trusted;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

public class g_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    /**
     * The mode argument is ignored, so every instance runs the token body below.
     */
    public g_2(FirebaseMessaging messaging, TaskCompletionSource<String> source, int mode) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        SharedPreferences store = messaging.a.getSharedPreferences("com.google.firebase.messaging", 0);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        source.setResult(token);
    }
}
