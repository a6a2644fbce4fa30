package n5;

import android.media.MediaPlayer;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/** Frees the player of a PlayerActivity sound effect once it has played. */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayerActivity activity;

    public SoundCompletionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
