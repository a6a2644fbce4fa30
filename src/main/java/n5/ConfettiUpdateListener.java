/*
 * Narrows the base confetti listener to PlayerActivity; it inherits the logging callbacks and adds
 * nothing.
 */
package n5;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import listeners.ParticleSystemUpdateListener;

/** Follows PlayerActivity's completion confetti; the next step is posted separately (dismissTask). */
public class ConfettiUpdateListener extends ParticleSystemUpdateListener {

    public ConfettiUpdateListener(PlayerActivity activity) {
        super(activity);
    }
}
