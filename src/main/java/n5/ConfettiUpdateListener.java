package n5;

import android.util.Log;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

/** Follows PlayerActivity's completion confetti; the next step is posted separately (dismissTask). */
public class ConfettiUpdateListener implements OnParticleSystemUpdateListener {

    public final PlayerActivity activity;

    public ConfettiUpdateListener(PlayerActivity activity) {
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
