/*
 * Plain data that Gson fills from the group list; the getters return the fields unchanged.
 */
package q5;

/**
 * One row of the level-group list: the group's levels are firstLevel..lastLevel (global numbers),
 * and groupId is the remote-config key that holds them. unlocked is set by LevelListAdapter.
 */
public class LevelGroup {
    public String groupId;
    public int firstLevel;
    public int lastLevel;
    /**
     * False until set, also when the JSON has no such key.
     */
    public boolean unlocked;

    public String getGroupId() {
        return groupId;
    }

    public int getFirstLevel() {
        return firstLevel;
    }

    public int getLastLevel() {
        return lastLevel;
    }
}
