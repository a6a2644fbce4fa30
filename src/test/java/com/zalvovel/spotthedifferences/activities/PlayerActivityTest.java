/*
 * Plays level 1 of the loaded level groups in PlayerActivity by sending touch events to its zoom
 * layout at points converted from level-image pixels with the activity's own scale. setUp makes
 * music playable and loads the level config only when the app has none. open sets the static
 * currentLevel, builds the activity, idles and sends a cancelled gesture; tap converts a point and
 * sends a down/up pair. The tests cover completion, the miss limit and restart, sound and hints,
 * the size of the hit box, and the file cache for images served by a local HTTP server.
 */
package com.zalvovel.spotthedifferences.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import m5.FileCacheUtil;
import models.Hotspot;
import p5.LevelRepository;
import q5.Level;

/** A level in PlayerActivity, played through the real touch path. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyApplication.instance.prepareMusic();   // again, now that the host can play the asset
        // Loads level data only when it is missing, so findLevel(1) has groups to search.
        if (MyApplication.instance.levelGroups == null) LevelRepository.getInstance().loadConfig();
    }

    /** Opens level 1 as LevelClickListener does. */
    static PlayerActivity open() {
        // currentLevel is static and must be set before the build.
        PlayerActivity.currentLevel = MyApplication.instance.findLevel(1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled gesture first, so that loading the touch classes does not eat into the
        // 1 s (wall-clock) tap window of the taps that count.
        long now = SystemClock.uptimeMillis();
        // Five pixels inside the second image's top-left corner.
        float x = player.img2.getLeft() + 5, y = player.img2.getTop() + 5;
        player.zoomLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        player.zoomLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        return player;
    }

    /** Taps the second image at a point given in level-image pixels, by the activity's own scale. */
    static void tap(PlayerActivity player, int imageX, int imageY) {
        // scaleX and scaleY are image pixels per view pixel, so dividing converts: with scaleX 2,
        // image x 200 lands 100 view pixels right of img2's left edge.
        float x = player.img2.getLeft() + (float) (imageX / player.scaleX);
        float y = player.img2.getTop() + (float) (imageY / player.scaleY);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events at one point with UP 50 ms after DOWN, so the gesture counts as a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        player.zoomLayout.dispatchTouchEvent(down);
        player.zoomLayout.dispatchTouchEvent(up);
    }

    @Test
    public void findingEveryDifferenceRaisesMaxAndOpensTheNextLevel() {
        // max starts at 0, so finishing level 1 raises it to 1.
        MyApplication.instance.preferences.edit().putInt("max", 0).commit();
        PlayerActivity player = open();
        // Level 1 has five differences, one completion row each.
        assertEquals(5, player.completion_list.getAdapter().getItemCount());

        for (Hotspot hotspot : PlayerActivity.currentLevel.hotspots) {
            // Offsets of 10 pixels each way stay inside the hit box, whose half side is 40 (see
            // the hit box test).
            tap(player, hotspot.x + 10, hotspot.y - 10);
        }
        assertFalse(player.completionAdapter.completed.contains(false));
        assertEquals(5, player.img1.spots.size());
        assertEquals(5, player.img2.spots.size());
        // Finds cost no tries: the counter is still at its starting 10.
        assertEquals("10", player.retry_count.getText().toString());
        assertEquals("Level Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApplication.instance.getIntPreference("max"));
        // The most recent analytics event is the level completion.
        assertEquals("LevelCompleted", MyApplication.instance.firebaseAnalytics.a.events
                .get(MyApplication.instance.firebaseAnalytics.a.events.size() - 1).second.getString("content_type"));
        assertTrue(player.confettiView.isActive());

        // Two seconds of looper time run the delayed move on: level 2 becomes current and this
        // activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, PlayerActivity.currentLevel.number);
        assertTrue(player.isFinishing());
    }

    @Test
    public void tenthMissOpensTheFailDialogAndRestartClearsTheLevel() {
        PlayerActivity player = open();
        Hotspot first = PlayerActivity.currentLevel.hotspots.get(0);
        tap(player, first.x, first.y);
        for (int i = 0; i < 9; i++) tap(player, 200, 5);   // no difference near the top middle
        // The find cost nothing, so nine misses leave 1 of 10 and no dialog yet.
        assertEquals("1", player.retry_count.getText().toString());
        assertTrue(player.menu_dialog == null);
        assertTrue(player.img2.selectedSpot != null);       // the miss is marked on the image touched

        tap(player, 200, 5);
        // The tenth miss reaches 0 and opens menu_dialog.
        assertEquals("0", player.retry_count.getText().toString());
        assertTrue(player.menu_dialog.isShowing());

        // Restart clears the marks on both images and the completion flags and refills the
        // counter, so the next miss counts down from 10 again.
        player.menu_dialog.findViewById(R.id.text_restart).performClick();
        assertFalse(player.menu_dialog.isShowing());
        assertTrue(player.img1.spots.isEmpty() && player.img2.spots.isEmpty());
        assertFalse(player.completionAdapter.completed.contains(true));
        assertEquals("10", player.retry_count.getText().toString());
        tap(player, 200, 5);
        assertEquals("9", player.retry_count.getText().toString());
        tap(player, first.x, first.y);                      // found again after the restart
        assertTrue(player.completionAdapter.completed.get(0));
    }

    @Test
    public void soundButtonTogglesSoundAndHintsComeFromRewardButtonAndTimer() {
        // Music is switched on first so the player is playing once the activity opens.
        MyApplication.instance.setBooleanPreference("music", true);
        PlayerActivity player = open();
        assertTrue(MyApplication.instance.musicPlayer.isPlaying());

        // One click flips musicEnabled, the stored preference, playback and the button icon
        // together.
        player.btn_sound.performClick();
        assertFalse(player.musicEnabled);
        assertFalse(MyApplication.instance.getBooleanPreference("music"));
        assertFalse(MyApplication.instance.musicPlayer.isPlaying());
        assertEquals(R.drawable.ic_sound_off, shadowOf(player.btn_sound.getDrawable()).getCreatedFromResId());

        player.btn_sound.performClick();
        assertTrue(player.musicEnabled && MyApplication.instance.musicPlayer.isPlaying());
        assertEquals(R.drawable.ic_sound_enabled, shadowOf(player.btn_sound.getDrawable()).getCreatedFromResId());

        player.btn_reward.performClick();   // no rewarded ad on this host: the hint is given anyway
        assertEquals(1, player.img1.spots.size());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);   // level 1: a hint every 10 s
        assertEquals(2, player.img1.spots.size());
    }

    @Test
    public void hitBoxIsHalfTheRaisedRadiusEachWayCornersIncluded() {
        PlayerActivity player = open();
        Hotspot first = PlayerActivity.currentLevel.hotspots.get(0);   // radius 25, raised to 80: box +-40
        // 41 pixels left of the centre is one past the half side of 40: a miss, leaving 9.
        tap(player, first.x - 41, first.y);
        assertEquals("9", player.retry_count.getText().toString());
        assertFalse(player.completionAdapter.completed.get(0));
        tap(player, first.x + 39, first.y + 39);                        // a corner: out of the circle, in the box
        assertTrue(player.completionAdapter.completed.get(0));
        // Still 9: a hit costs no try.
        assertEquals("9", player.retry_count.getText().toString());
    }

    @Test
    public void downloadedImagesGoToTheFileCacheAndAreReadFromItNextTime() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free loopback port; every request is counted and answered with the asset
        // at the same path under src/main/assets/levels, for example /first.png.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] png = Files.readAllBytes(Paths.get("src/main/assets/levels" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Level level = MyApplication.instance.findLevel(1);
            // The two URLs differ only in first and second, which the cache check below relies on
            // when it swaps the word in imageUrl1.
            level.imageUrl1 = "http://127.0.0.1:" + server.getAddress().getPort() + "/first.png";
            level.imageOverlay = "http://127.0.0.1:" + server.getAddress().getPort() + "/second.png";
            PlayerActivity.currentLevel = level;
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
            // Polls up to 200 times at 50 ms, about 10 s, idling the looper each time so the
            // task's main-thread steps can run.
            for (int i = 0; i < 200 && player.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            for (String name : new String[] {"first", "second"}) {
                // The cache path is derived from the URL; the cached file must match the asset
                // byte for byte.
                File cached = new File(FileCacheUtil.getCachePath(player, level.imageUrl1.replace("first", name)));
                assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/levels/" + name + ".png")),
                        Files.readAllBytes(cached.toPath()));
            }
            // Waits up to 100 rounds of 50 ms before recording the count; the loop also ends on
            // timeout, so served can be below 4.
            for (int i = 0; i < 100 && requests.get() < 4; i++) Thread.sleep(50);   // two shown, two saved
            int served = requests.get();

            PlayerActivity.currentLevel = level;
            // A second activity for the same level must be served entirely from the cache.
            PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Half a second of real time gives any stray download time to reach the server before
            // the count is compared.
            Thread.sleep(500);
            assertTrue(again.loadTask == null);   // nothing left to download, level 2 included
            assertEquals(served, requests.get());
        } finally {
            // stop(0) closes the server at once, even after a failed assertion.
            server.stop(0);
        }
    }
}
