/*
 * Confetti listener for a game screen; both callbacks only write a debug line with the
 * activeSystems count the library passes in, so nothing on screen depends on it.
 */
package listeners;

import android.util.Log;

import app.ads.BaseActivity;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

/**
 * Follows a game screen's completion confetti (ChallengeActivity's; the other screens' listeners
 * extend it); the completion step itself is posted separately.
 */
public class ParticleSystemUpdateListener implements OnParticleSystemUpdateListener {

    /**
     * The screen the confetti belongs to, set once through this constructor by each subclass.
     */
    public final BaseActivity activity;

    public ParticleSystemUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParticleSystemStarted(KonfettiView view, Party party, int activeSystems) {
        Log.d("status", "confetti started :" + activeSystems);
    }

    @Override
    public void onParticleSystemEnded(KonfettiView view, Party party, int activeSystems) {
        Log.d("status", "confetti ended :" + activeSystems);
    }
}
