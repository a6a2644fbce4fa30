/*
 * One-method callback through which the loaded level groups are delivered.
 */
package m5;

import q5.LevelGroups;

/** Registered in MyApplication.startupHelper; LevelRepository hands it the groups once they are loaded. */
public interface StartupHelper {
    void setLevels(LevelGroups levelGroups);
}
