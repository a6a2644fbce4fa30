package listeners;

import android.media.MediaPlayer;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;

/** Frees the player of a ChallengeActivity sound effect once it has played. */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ChallengeActivity activity;

    public SoundCompletionListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
