/*
 * Handles a tap on one level cell by choosing among three outcomes, based on the level number and
 * the highest unlocked level passed in when the cell was bound. A playable level is stored in
 * PlayerActivity's static currentLevel before the player screen starts. The level just after those
 * is offered through a rewarded ad, whose UnlockRewardListener does the same launch, and any later
 * level only shows a toast.
 */
package app.challenge.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import app.ads.AdsManager;
import fragments.LevelsFragment;
import q5.Level;

public final class LevelClickListener implements View.OnClickListener {
    public final LevelGridAdapter adapter;
    public final int level;
    public final int unlockedUpTo;
    public final int position;

    public LevelClickListener(LevelGridAdapter adapter, int level, int unlockedUpTo, int position) {
        this.adapter = adapter;
        this.level = level;
        this.unlockedUpTo = unlockedUpTo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With unlockedUpTo 5, levels up to 6 open directly, level 7 goes to the reward ad and
        // level 8 or higher shows the toast.
        if (level <= unlockedUpTo + 1) {
            // Writes the number into the shared Level object. PlayerActivity then reads it through
            // the static currentLevel.
            adapter.levels.get(position).number = level;
            Level selected = adapter.levels.get(position);
            // The navigator must be a LevelsFragment at runtime, or this cast throws
            // ClassCastException.
            Fragment fragment = (LevelsFragment) adapter.navigator;
            PlayerActivity.currentLevel = selected;
            startActivitySafely(fragment, new Intent(fragment.requireContext(), PlayerActivity.class));
        } else if (level == unlockedUpTo + 2) {
            AdsManager.getInstance().showRewardAd(adapter.context, new UnlockRewardListener(adapter, position, level));
        } else {
            Toast.makeText(adapter.context, "Level not unlocked", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs a fixed message, then starts the activity from the fragment; a null intent returns
     * after the log without starting anything.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
