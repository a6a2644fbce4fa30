/*
 * Robolectric tests that drive SplashActivity as the platform would. launch builds a main-launcher
 * intent from key and value pairs and runs the activity to resumed. next advances main-looper
 * time, fires a pre-draw pass on the decor view and takes the intent of whatever activity was
 * started. The shared MyApplication.instance.ready flag is set by hand before each launch to
 * choose whether level data counts as loaded. Results are read back through static fields the
 * target screens fill, such as ChallengeActivity.currentLevel, so each check must come after the
 * notification call that filled them.
 */
package com.zalvovel.spotthedifferences.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalvovel.spotthedifferences.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import q5.LevelGroup;

/** The start and a notification launch: where the splash goes once the level data is ready. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Takes extras as alternating key and value, so launch("type", "Level") adds one string extra;
     * an odd count throws ArrayIndexOutOfBoundsException on the last key. setup() carries the
     * activity through create, start and resume before returning it.
     */
    private static SplashActivity launch(String... extras) {
        Intent intent = Intent.makeMainActivity(new ComponentName(MyApplication.instance, SplashActivity.class));
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Idling one second of main-looper time runs posted and delayed work, and the manual pre-draw
     * dispatch plays the part of a frame so any OnPreDrawListener on the decor view gets its turn.
     * getNextStartedActivity removes and returns the oldest started intent, or null when nothing
     * was started, so two calls never see the same intent.
     */
    private static Intent next(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startKeepsSplashUntilLevelsAreReadyThenOpensHome() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the app's own start settles
        // Cleared after the settle, so the launch below sees level data as not loaded yet.
        MyApplication.instance.ready = false;
        SplashActivity splash = launch();
        // null here means the splash stayed on screen and started nothing while ready was false.
        assertNull(next(splash));

        MyApplication.instance.ready = true;
        // A second idle and pre-draw pass, now with ready true, is what lets the splash move on.
        Intent home = next(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home lists the groups of the shipped data, with the AD row before the third.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The provider gives every data source a 1000 ms duration and no preparation delay;
        // ShadowMediaPlayer otherwise rejects a data source it has no media info for, so
        // prepareMusic needs it.
        MyApplication.instance.prepareMusic();
        // Built from the intent the splash started, so Home gets the same extras a real launch
        // would hand it.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Only LevelGroup items are kept, in list order, and their first levels 1, 4 and 7 show
        // three groups starting three levels apart.
        assertEquals(Arrays.asList(1, 4, 7), homeActivity.imageAdapter.items.stream()
                .filter(item -> item instanceof LevelGroup).map(item -> ((LevelGroup) item).getFirstLevel())
                .collect(Collectors.toList()));
        // The ad row is the plain string "AD" at index 2 of the same item list.
        assertEquals("AD", homeActivity.imageAdapter.items.get(2));
    }

    /**
     * Builds a notification's extras: four fixed pairs (type, image size JSON, two asset image
     * URLs), then one pair per hotspot keyed "1" up to the count. For hotspots 3 the array holds 8
     * + 6 = 14 strings, and hotspot "3" is the JSON with x 300, y 200 and radius 80.
     */
    private static Intent notification(String type, int hotspots) {
        String[] extras = new String[8 + 2 * hotspots];
        String[] common = {"type", type, "imageDimen", "{\"width\":600,\"height\":800}",
                "imageUrl1", "file:///android_asset/levels/first.png",
                "imageOverlay", "file:///android_asset/levels/second.png"};
        System.arraycopy(common, 0, extras, 0, 8);
        for (int i = 1; i <= hotspots; i++) {
            // For i = 1 this writes indices 8 and 9, the first slots after the eight common
            // strings, and for i = hotspots the last two slots of the array.
            extras[6 + 2 * i] = String.valueOf(i);
            extras[7 + 2 * i] = "{\"x\":" + 100 * i + ",\"y\":200,\"radius\":80}";
        }
        // Set ready first so the splash forwards on the first next pass instead of waiting.
        MyApplication.instance.ready = true;
        return next(launch(extras));
    }

    @Test
    public void notificationOpensTheScreenOfItsType() {
        Intent challenge = notification("Challenge", 3);
        assertEquals(ChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("notification", challenge.getStringExtra("is_from"));
        assertEquals(3, ChallengeActivity.currentLevel.hotspots.size());
        // Index 2 is the hotspot keyed "3", whose x was built as 100 * 3.
        assertEquals(300, ChallengeActivity.currentLevel.hotspots.get(2).x);
        // The height comes from the imageDimen JSON of 600 by 800.
        assertEquals(800, ChallengeActivity.currentLevel.imageDimen.height);
        assertEquals("file:///android_asset/levels/first.png", ChallengeActivity.currentLevel.imageUrl1);

        Intent multi = notification("Multi Challenge", 2);
        assertEquals(MultiChallengeActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("notification", multi.getStringExtra("is_from"));
        assertEquals(2, MultiChallengeActivity.challenge.hotspots.size());
        assertEquals("file:///android_asset/levels/second.png", MultiChallengeActivity.challenge.imageOverlay);

        Intent level = notification("Level", 5);
        assertEquals(PlayerActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("notification", level.getStringExtra("is_from"));
        assertEquals(5, PlayerActivity.currentLevel.hotspots.size());

        // A Level notification with 4 hotspots lands on Home rather than the player, while the
        // same type with 5 opened PlayerActivity; 5 is also the hotspot count LevelRepositoryTest
        // finds in shipped level 5.
        assertEquals(HomeActivity.class.getName(), notification("Level", 4).getComponent().getClassName());
    }
}
