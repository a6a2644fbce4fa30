/*
 * Completion callback for a game screen's one-shot sound: when playback ends it releases the
 * finished MediaPlayer.
 */
package listeners;

import android.media.MediaPlayer;

import app.ads.BaseActivity;

/**
 * Frees the player of a game screen's sound effect once it has played (ChallengeActivity's; the
 * other screens' listeners extend it).
 */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final BaseActivity activity;

    public SoundCompletionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After release the player cannot be used again, so each sound needs a fresh MediaPlayer.
        mediaPlayer.release();
    }
}
