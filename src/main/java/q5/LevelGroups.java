/*
 * Gson target of the group-list JSON; getGroups returns the parsed list as is.
 */
package q5;

import java.util.List;

/** The level groups in list order, as read from the "level_groups" remote-config value. */
public class LevelGroups {
    public List<LevelGroup> groups;

    public List<LevelGroup> getGroups() {
        return groups;
    }
}
