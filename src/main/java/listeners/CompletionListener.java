package listeners;

import android.media.MediaPlayer;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/** Frees the player of a MultiChallengeActivity sound effect once it has played. */
public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final MultiChallengeActivity activity;

    public CompletionListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
