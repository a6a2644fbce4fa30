// Stand-in for Firebase Remote Config's internal Callable that applies the config settings
// (the body of setConfigSettingsAsync); mode 1 is that body, the only one the app uses.
package p4;

import java.util.concurrent.Callable;

import s4.e_2;
import s4.j_2;

public class i_2 implements Callable<Void> {
    private final e_2 config;
    private final j_2 settings;

    public i_2(e_2 config, j_2 settings, int mode) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
