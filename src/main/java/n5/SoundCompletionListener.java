/*
 * Adds nothing to the shared listeners.SoundCompletionListener; it only lets a PlayerActivity be
 * passed to it.
 */
package n5;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/** Frees the player of a PlayerActivity sound effect once it has played. */
public class SoundCompletionListener extends listeners.SoundCompletionListener {

    public SoundCompletionListener(PlayerActivity activity) {
        super(activity);
    }
}
