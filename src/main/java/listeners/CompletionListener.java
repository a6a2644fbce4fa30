/*
 * Adds no behaviour to SoundCompletionListener; it only restricts the constructor to a
 * MultiChallengeActivity, and the release on completion is inherited.
 */
package listeners;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/** Frees the player of a MultiChallengeActivity sound effect once it has played. */
public class CompletionListener extends SoundCompletionListener {

    public CompletionListener(MultiChallengeActivity activity) {
        super(activity);
    }
}
