/*
 * Checks the Home list's adapter against the shared preference max. The helpers set max, make the
 * music playable in the test host and start HomeActivity, and row lays out the RecyclerView so a
 * row's views can be read. The test starts with no groups, delivers them through the repository
 * listener, reads each row's texts and visibility, then changes max to watch the states move.
 */
package app.challenge.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import p5.LevelRepository;
import p5.RemoteConfigFetchListener;
import q5.LevelGroup;

/** The Home list of level groups, from the loading row to the unlock states for a given "max". */
@RunWith(RobolectricTestRunner.class)
public class LevelListAdapterTest {

    /** Lays the list out and returns the view of row i. */
    static View row(RecyclerView list, int i) {
        // Runs posted adapter updates, then measures and lays out at a fixed 1080 by 4000 so every
        // row is bound; without a layout the view holder for a position is null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static HomeActivity startHome(int max) {
        // Every media source reports a 1000 ms duration and no preparation delay, so the player
        // can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyApplication.instance.prepareMusic();   // again, now that the host can play the asset
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE)
                .edit().putInt("max", max).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();   // the notification-permission request
        return home;
    }

    @Test
    public void groupsReplaceTheLoadingRowWithAdRowsAndUnlockStates() {
        // Groups 1-3, 4-6, 7-9 (res/xml/remote_config_defaults.xml); max 3 unlocks the first two.
        shadowOf(Looper.getMainLooper()).idle();   // the start's fetch has completed
        // Cleared so Home begins with only the loading row: one item, of view type 1.
        MyApplication.instance.levelGroups = null;
        HomeActivity home = startHome(3);
        RecyclerView list = home.findViewById(R.id.image_list);
        assertEquals(1, home.imageAdapter.getItemCount());
        assertEquals(1, home.imageAdapter.getItemViewType(0));

        // The groups arrive after a remote-config fetch.
        LevelRepository.remoteConfig.a().addOnCompleteListener(new RemoteConfigFetchListener(LevelRepository.getInstance()));
        shadowOf(Looper.getMainLooper()).idle();
        // Three groups plus the ad row at index 2 make four items, and the level label shows max
        // as two digits, so 3 reads as 03.
        assertEquals(4, home.imageAdapter.getItemCount());
        assertEquals("AD", home.imageAdapter.items.get(2));
        assertEquals("level 03", ((TextView) home.findViewById(R.id.text_level)).getText().toString());

        View first = row(list, 0);
        // Group 1-3 ends at 3, which max 3 covers, so it reads Completed with no lock, and 4-6 is
        // the next to play.
        assertEquals("1 - 3", text(first, R.id.level_pointer));
        assertEquals("Completed", text(first, R.id.open_level_text));
        assertEquals(View.GONE, first.findViewById(R.id.lock_container).getVisibility());
        View next = row(list, 1);
        assertEquals(View.VISIBLE, next.findViewById(R.id.play_gif).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.lock_container).getVisibility());
        View locked = row(list, 3);
        assertEquals("7 - 9", text(locked, R.id.level_pointer));
        // A locked row still reads Play Now; only the lock container tells it apart.
        assertEquals("Play Now", text(locked, R.id.open_level_text));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_container).getVisibility());

        // max is read again on resume: with 6 the last group unlocks and becomes the next to play.
        home.getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putInt("max", 6).commit();
        home.onResume();
        assertTrue(((LevelGroup) home.imageAdapter.items.get(3)).unlocked);
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.play_gif).getVisibility());
        assertEquals("Completed", text(row(list, 1), R.id.open_level_text));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
