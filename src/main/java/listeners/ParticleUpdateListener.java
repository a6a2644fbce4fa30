package listeners;

import android.util.Log;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

/** Follows MultiChallengeActivity's completion confetti; the completion step itself is posted separately. */
public class ParticleUpdateListener implements OnParticleSystemUpdateListener {

    public final MultiChallengeActivity activity;

    public ParticleUpdateListener(MultiChallengeActivity activity) {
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
