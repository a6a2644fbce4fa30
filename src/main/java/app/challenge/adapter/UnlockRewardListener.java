/*
 * Runs when the rewarded ad for the first locked level reports its result, and opens that level
 * the same way LevelClickListener opens an unlocked one. The level number is written into the
 * shared Level object, which goes into PlayerActivity's static currentLevel before the player
 * activity starts from the LevelsFragment.
 */
package app.challenge.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import adcallbacks.AdEventTracker;
import fragments.LevelsFragment;
import q5.Level;

public final class UnlockRewardListener implements AdEventTracker {
    public final LevelGridAdapter adapter;
    public final int position;
    public final int level;

    public UnlockRewardListener(LevelGridAdapter adapter, int position, int level) {
        this.adapter = adapter;
        this.position = position;
        this.level = level;
    }

    @Override
    public final void onResult(boolean shown) {
        adapter.levels.get(position).number = level;
        Level selected = adapter.levels.get(position);
        Fragment fragment = (LevelsFragment) adapter.navigator;
        PlayerActivity.currentLevel = selected;
        startActivitySafely(fragment, new Intent(fragment.requireContext(), PlayerActivity.class));
    }

    /**
     * Logs a fixed message, then returns on a null intent or starts the activity from the
     * fragment.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
