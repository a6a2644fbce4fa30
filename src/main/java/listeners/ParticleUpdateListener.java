/*
 * Narrows the base confetti listener to a MultiChallengeActivity; it inherits the logging
 * callbacks unchanged.
 */
package listeners;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/** Follows MultiChallengeActivity's completion confetti; the completion step itself is posted separately. */
public class ParticleUpdateListener extends ParticleSystemUpdateListener {

    public ParticleUpdateListener(MultiChallengeActivity activity) {
        super(activity);
    }
}
