/*
 * Checks two effects of the app's start: the remote config defaults are in place and levels were
 * parsed from them before the looper runs, and once the main looper runs the queued callbacks, a
 * new LevelGroups object replaces the first and a messaging token is stored and logged.
 */
package com.zalvovel.spotthedifferences.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import p5.LevelRepository;
import q5.LevelGroups;

/** The Firebase services the app sets up in MyApplication.onCreate. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationFirebaseTest {

    @Test
    public void startSetsDefaultsThenFetchReloadsLevelsAndTokenArrives() {
        MyApplication app = MyApplication.instance;
        // The defaults from the XML are the remote config's values, and the levels were read from them.
        assertTrue(LevelRepository.remoteConfig.getString("level_groups").contains("group_3"));
        // An unknown key reads as the empty string, not null.
        assertEquals("", LevelRepository.remoteConfig.getString("no_such_key"));
        LevelGroups loadedAtStart = app.levelGroups;
        assertEquals(3, loadedAtStart.getGroups().size());

        // The fetch (a network is up) and the token task report on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Identity check: the fetch callback must build a new LevelGroups object even though it
        // again has three groups.
        assertNotSame(loadedAtStart, app.levelGroups);
        assertEquals(3, app.levelGroups.getGroups().size());

        // The token is read from the messaging preferences file and must also appear in a log line
        // under the tag FCM.
        String token = app.getSharedPreferences("com.google.firebase.messaging", 0).getString("token", null);
        assertNotNull(token);
        assertTrue(ShadowLog.getLogsForTag("FCM").stream().anyMatch(log -> log.msg.contains(token)));
    }

    @Test
    public void logContentSelectedRecordsSelectContent() {
        MyApplication.instance.logContentSelected("LevelCompleted");

        // One entry per logged event, name first and parameters second; a single entry shows
        // logContentSelected logs once, as select_content with the argument under content_type.
        List<Pair<String, Bundle>> events = MyApplication.instance.firebaseAnalytics.a.events;
        assertEquals(1, events.size());
        assertEquals("select_content", events.get(0).first);
        assertEquals("LevelCompleted", events.get(0).second.getString("content_type"));
    }
}
