/*
 * Exercises HomeActivity: the settings dialog and the preferences it writes, back press to the
 * exit screen, Google sign-in returned through onActivityResult with request code 100 and the
 * player records it saves and ranks, and the permission flow. setUp makes the music player
 * playable before each test. stored reads the records back through a database value listener and
 * idles the looper so the listener has fired before the list is used.
 */
package com.zalvovel.spotthedifferences.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.model.PlayerRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Taken from MyApplication.instance in setUp, before any activity is built.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = MyApplication.instance;
        app.prepareMusic(); // again, now that the host can play the asset
    }

    private HomeActivity home() {
        // setup runs create, start and resume and makes the activity visible, so views can be
        // found and clicked.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent signedIn(String email) {
        // The e-mail is the account name; after sign-in it becomes the player's device value, as
        // the tests assert.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
    }

    /** The records in the database, read through a value listener. */
    private static List<PlayerRecord> stored() {
        // The listener clears the list before filling it, so a repeated delivery replaces rather
        // than adds; after the idle an empty list means no records.
        List<PlayerRecord> records = new ArrayList<>();
        l3.g_2.a().b().a(snapshot -> {
            records.clear();
            for (l3.b_2 child : snapshot.a()) records.add(child.b(PlayerRecord.class));
        });
        idle();
        return records;
    }

    @Test
    public void settingsTogglesStoreStateSwapIconsAndApply() {
        HomeActivity home = home();
        // The music switch starts checked, and the player plays as soon as home is shown.
        assertTrue(app.musicPlayer.isPlaying());
        home.findViewById(R.id.setting).performClick();
        SwitchCompat landscape = home.settingsDialog.findViewById(R.id.toggle_landscape);
        SwitchCompat music = home.settingsDialog.findViewById(R.id.toggle_music);
        ImageView landscapeIcon = home.settingsDialog.findViewById(R.id.btn_landscape);
        ImageView musicIcon = home.settingsDialog.findViewById(R.id.btn_music);
        assertFalse(landscape.isChecked());
        assertTrue(music.isChecked());

        // Each toggle at once writes its preference, swaps its icon and applies: landscape sets
        // the requested orientation, music stops the player.
        landscape.performClick();
        assertTrue(app.getBooleanPreference("landscape"));
        assertEquals(R.drawable.landscape_icon, shadowOf(landscapeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        music.performClick();
        assertFalse(app.getBooleanPreference("music"));
        assertEquals(R.drawable.ic_sound_off, shadowOf(musicIcon.getDrawable()).getCreatedFromResId());
        assertFalse(app.musicPlayer.isPlaying());

        // The switches found before are used again after reopening, so the dialog keeps its views
        // and shows the stored state.
        home.settingsDialog.dismiss();
        home.findViewById(R.id.setting).performClick();
        assertTrue(home.settingsDialog.isShowing());
        assertTrue(landscape.isChecked());
        assertFalse(music.isChecked());
        music.performClick();
        assertEquals(R.drawable.ic_sound_enabled, shadowOf(musicIcon.getDrawable()).getCreatedFromResId());
        assertTrue(app.musicPlayer.isPlaying());
    }

    @Test
    public void backOnHomeShowsExitScreenThatClosesItselfAndReleasesMusic() {
        HomeActivity home = home();
        // Back finishes home and starts ThankYouActivity rather than leaving at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ThankYouActivity> exit = Robolectric.buildActivity(ThankYouActivity.class, next).setup();
        assertFalse(exit.get().isFinishing());
        // Two seconds of looper time let the exit screen finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.get().isFinishing());
        // Destroying the exit screen releases the app's music player and leaves the field null.
        exit.pause().stop().destroy();
        assertNull(app.musicPlayer);
    }

    @Test
    public void signInFromRankCardOpensLeaderboardWithSavedRecord() {
        HomeActivity home = home();
        TextView rank = home.findViewById(R.id.rank_text);
        // Signed out, the rank card shows login.
        assertEquals("login", rank.getText().toString());
        home.findViewById(R.id.leaderboard_card).performClick();
        assertTrue(home.loginDialog.isShowing());
        home.loginDialog.findViewById(R.id.google_layout).performClick();
        assertFalse(home.loginDialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // 100 is the request code onActivityResult is called with in the next test.
        assertEquals(100, request.requestCode);

        // A cancelled result shows a Login Failed toast and builds no leaderboard dialog.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertNull(home.leaderboardDialog);

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, signedIn("ann@example.com"));
        // The idle lets the database write and read finish before the dialog, rank and list are
        // checked.
        idle();
        assertTrue(home.leaderboardDialog.isShowing());
        assertEquals("ann@example.com", app.currentUser.getDevice());
        // As the only stored record, the new player is rank 1.
        assertEquals("1", rank.getText().toString());
        RecyclerView list = home.leaderboardDialog.findViewById(R.id.leaderboard_list);
        assertEquals(1, list.getAdapter().getItemCount());
        List<PlayerRecord> records = stored();
        assertEquals(1, records.size());
        assertEquals("ann@example.com", records.get(0).getDevice());
    }

    @Test
    public void storedRecordsAreRankedByLevelAndSignInMatchesByEmail() {
        // Saved before home is built, so home loads both records at start.
        MyApplication.saveUser(new PlayerRecord("ann@example.com", 0, "Ann", 4, null));
        MyApplication.saveUser(new PlayerRecord("bob@example.com", 0, "Bob", 9, null));
        HomeActivity home = home();
        // Ranked by level, highest first: Bob with 9 is first and Ann with 4 is rank 2.
        assertEquals("bob@example.com", app.items.get(0).getDevice());
        assertEquals(2, app.items.get(1).getRank());

        // The stored max of 12 becomes the signed-in player's level.
        app.getSharedPreferences("MyPreference", 0).edit().putInt("max", 12).commit();
        // Ann's record is matched by e-mail and updated, not added: still two items, and with
        // level 12 she now ranks first.
        home.onActivityResult(100, Activity.RESULT_OK, signedIn("ann@example.com"));
        idle();
        assertEquals(2, app.items.size());
        assertEquals("ann@example.com", app.items.get(0).getDevice());
        assertEquals(12, app.currentUser.getMaxLevel());
        assertEquals(1, app.currentUser.getRank());
        assertEquals(2, stored().size());
    }

    @Test
    public void permissionsAskForNotificationsAndExplainDeniedStorage() {
        HomeActivity home = home();
        // Home asks for the notification permission when it is created.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With request code 1 and storage denied, a snackbar appears whose action opens this app's
        // details settings page, addressed as package followed by the package name.
        home.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // When a rationale is due and the result array is empty, the no-storage message is shown
        // as a toast instead.
        home.onRequestPermissionsResult(1, storage, new int[0]);
        assertEquals(home.getString(R.string.message_no_storage_permission_snackbar), ShadowToast.getTextOfLatestToast());
    }
}
