/*
 * Walks one path through the Home screen with max 3: a tap on a locked group row, a tap on an open
 * one that puts LevelsFragment in the container, taps on three level cells, then two backs. Each
 * started activity is taken off Robolectric's queue as it is checked, so a null next start means
 * nothing new began.
 */
package app.challenge.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.activities.HomeActivity;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;
import com.zalvovel.spotthedifferences.activities.ThankYouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fragments.LevelsFragment;

/** A group's level grid from the Home list, the taps in it, and back. */
@RunWith(RobolectricTestRunner.class)
public class LevelGroupClickListenerTest {

    @Test
    public void unlockedGroupOpensItsGridWhoseLevelsOpenByMax() {
        HomeActivity home = LevelListAdapterTest.startHome(3);
        RecyclerView list = home.findViewById(R.id.image_list);

        // Row 3 rather than 2, because index 2 of the list holds the ad row.
        LevelListAdapterTest.row(list, 3).performClick();   // group 7-9 is locked
        shadowOf(Looper.getMainLooper()).idle();
        // The container is still empty, so the locked row opened nothing.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));

        LevelListAdapterTest.row(list, 1).performClick();   // group 4-6
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof LevelsFragment);
        RecyclerView grid = fragment.requireView().findViewById(R.id.level_grid);
        // The grid's first cell is the group's firstLevel.
        assertEquals("4", LevelListAdapterTest.text(LevelListAdapterTest.row(grid, 0), R.id.level_num));

        LevelListAdapterTest.row(grid, 0).performClick();   // level 4 = max + 1: opens at once
        assertPlayerStartedOn(home, 4);
        LevelListAdapterTest.row(grid, 1).performClick();   // level 5 = max + 2: after the (no-)ad
        // Idled because level 5 opens only once the ad call has answered.
        shadowOf(Looper.getMainLooper()).idle();
        assertPlayerStartedOn(home, 5);
        LevelListAdapterTest.row(grid, 2).performClick();   // level 6: locked
        assertEquals("Level not unlocked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The first back pops the grid, and the second, from the list itself, starts
        // ThankYouActivity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));
        home.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that the next start is PlayerActivity and that the static currentLevel, the only
     * carrier of the level, has the expected number.
     */
    static void assertPlayerStartedOn(HomeActivity home, int number) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, PlayerActivity.currentLevel.number);
    }
}
