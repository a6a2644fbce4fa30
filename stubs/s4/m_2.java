// Stand-in for the Firebase Remote Config component (RemoteConfigComponent) under the name the app calls.
package s4;

import android.content.Context;

public class m_2 {
    private final Context context;
    private e_2 defaultConfig;

    public m_2(Context context) {
        this.context = context;
    }

    /** The default remote config of the app, made once. */
    public synchronized e_2 c() {
        if (defaultConfig == null) {
            defaultConfig = new e_2(context);
        }
        return defaultConfig;
    }
}
