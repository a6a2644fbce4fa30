package listeners;

import android.util.Log;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

/** Follows ChallengeActivity's completion confetti; the completion step itself is posted separately. */
public class ParticleSystemUpdateListener implements OnParticleSystemUpdateListener {

    public final ChallengeActivity activity;

    public ParticleSystemUpdateListener(ChallengeActivity activity) {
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
