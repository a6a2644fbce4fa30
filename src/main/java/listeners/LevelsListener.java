package listeners;

import m5.StartupHelper;

/** The level list's side of MyApplication.startupHelper. */
public interface LevelsListener extends StartupHelper {
}
