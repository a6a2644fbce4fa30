/*
 * Gson target for one group's JSON, with no logic of its own.
 */
package q5;

import java.util.List;

/** The levels of one group, in order, as read from the group's remote-config value. */
public class LevelGroupDetail {
    public List<Level> levels;
}
