/*
 * Checks that the application has loaded its shipped level data at start and that findLevel maps a
 * global level number to the matching level with its images, size and hotspots.
 */
package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvovel.spotthedifferences.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q5.Level;

/** The level data the app loads at start, as findLevel hands it to the player. */
@RunWith(RobolectricTestRunner.class)
public class LevelRepositoryTest {

    @Test
    public void findLevelGivesTheLevelOfItsGroupWithItsGlobalNumber() {
        MyApplication app = MyApplication.instance;
        // Nothing idles the looper first, so the data must already be ready once Robolectric has
        // created the application.
        assertTrue(app.ready);
        assertEquals(3, app.levelGroups.getGroups().size());

        Level level = app.findLevel(5);
        assertEquals(5, level.number);
        assertEquals("file:///android_asset/levels/second.png", level.imageOverlay);
        assertEquals(400, level.imageDimen.width);
        assertEquals(5, level.hotspots.size());
        // A number past the last shipped level gives null rather than an exception.
        assertNull(app.findLevel(10));
    }
}
