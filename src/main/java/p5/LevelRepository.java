/*
 * Turns the remote-config JSON strings into level objects with Gson. loadConfig parses the group
 * list and publishes it to the application, and getLevelGroup parses one group's levels on demand.
 * Both read the shared static remoteConfig, which must be set first.
 */
package p5;

import com.google.gson.Gson;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import q5.LevelGroupDetail;
import q5.LevelGroups;

/**
 * Level data from the remote-config values (defaults in res/xml/remote_config_defaults.xml).
 * "level_groups" holds the groups as JSON; each group's groupId is the key of the value that
 * holds that group's levels.
 */
public class LevelRepository {
    /**
     * Both reads go through this field, and while it is null they throw NullPointerException.
     */
    public static s4.e_2 remoteConfig;
    private static LevelRepository instance;
    private final Gson gson = new Gson();

    /**
     * Lazily builds the one repository; synchronized so two threads cannot each create one.
     */
    public static synchronized LevelRepository getInstance() {
        if (instance == null) {
            instance = new LevelRepository();
        }
        return instance;
    }

    /**
     * Reads the groups into MyApplication.levelGroups, marks the app ready and hands the groups
     * to the registered startupHelper (the Home list), if any.
     */
    public void loadConfig() {
        LevelGroups levelGroups = gson.fromJson(remoteConfig.getString("level_groups"), LevelGroups.class);
        MyApplication application = MyApplication.instance;
        // The groups are stored before ready is set, so code that sees ready finds them in place.
        application.levelGroups = levelGroups;
        application.ready = true;
        if (application.startupHelper != null) {
            application.startupHelper.setLevels(levelGroups);
        }
    }

    /** The levels of one group, read afresh from its remote-config value. */
    public LevelGroupDetail getLevelGroup(String groupId) {
        return gson.fromJson(remoteConfig.getString(groupId), LevelGroupDetail.class);
    }
}
