/*
 * Turns a command-line start into a Robolectric test run: main packs its arguments into a system
 * property, runs Host through JUnitCore and maps the result to the process exit code. Host.launch
 * reads the property back into launcher extras, starts the first activity, then for each screen
 * lets the main looper and background threads settle before calling report. report prints the
 * texts collectTexts finds and draws the decor view into a PNG. The next screen is always the
 * activity the current one started, up to six screens.
 */
package com.zalvovel.spotthedifferences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.SplashActivity;

/**
 * The app's start on this machine: Robolectric is the Android host, and this class does only the host's part. It
 * launches SplashActivity as the launcher does (a MAIN/LAUNCHER intent, plus notification extras given as key=value
 * arguments), then follows each activity the app starts, printing the visible texts of every screen and writing a
 * PNG of it to target/screens/.
 */
public class Launcher {

    public static void main(String[] args) {
        // The test method takes no parameters, so the arguments travel through a system property
        // joined by newlines; launch splits them again, and an argument that contains a newline
        // comes back as two.
        System.setProperty("launcher.extras", String.join("\n", args));
        Result result = new JUnitCore().run(Host.class);
        // Failures are printed with their stack traces; exit code 0 only for a fully successful
        // run, 1 for any failure.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes drawing produce real pixels for the PNGs; the qualifiers fix a
     * 360 by 640 dp screen at xhdpi, two pixels per dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Host {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Creates the androidx startup provider under the authority that library uses, package
            // name plus .androidx-startup, so its initializers have run before the first activity.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    app.getPackageName() + ".androidx-startup");
            // the host plays media: Robolectric needs a duration per data source, so the app's music is prepared again
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            ((MyApplication) app).prepareMusic();
            // makeMainActivity adds the MAIN action and LAUNCHER category, the intent a
            // home-screen tap sends.
            Intent intent = Intent.makeMainActivity(new ComponentName(app, SplashActivity.class));
            for (String arg : System.getProperty("launcher.extras", "").split("\n")) {
                // Only the first '=' splits, so 'k=a=b' gives key k and value 'a=b'; an argument
                // without '=' or starting with it, including the single empty string from no
                // arguments, is skipped. Values are always strings.
                int eq = arg.indexOf('=');
                if (eq > 0) intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
            }
            File dir = new File("target/screens");
            // An existing directory is kept, and PNGs with the same name from an earlier run are
            // overwritten.
            dir.mkdirs();
            Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // Stops after six screens, or earlier when build returns no activity or nothing
            // further is started.
            for (int screen = 1; activity != null && screen <= 6; screen++) {
                for (int i = 0; i < 20; i++) {          // Glide decodes on its own threads, then posts to main
                    // Each round moves the main looper's clock 50 ms and then waits 50 ms of real
                    // time for other threads, so twenty rounds give about one second of each.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                // Names start with the screen number, for example 2-HomeActivity.png for the
                // second screen.
                report(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
                // getNextStartedActivity removes the intent it returns, and only one started
                // activity is followed per screen.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                // The class is loaded by name and must extend Activity, otherwise asSubclass
                // throws ClassCastException and the run fails.
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The new activity gets the started intent with its extras; the previous activity
                // stays as it is.
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }

        /**
         * Prints a header with the simple class name, marked when the activity is finishing, then
         * one indented line per visible text; the PNG is written only when the decor view has a
         * nonzero size, otherwise no file is made.
         */
        private static void report(Activity activity, File png) throws Exception {
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            texts.forEach(t -> System.out.println("   " + t));
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   -> " + png.getPath());
            }
        }

        /**
         * Depth-first in child order; a view that is not shown, itself or through an ancestor,
         * ends the descent, so texts in hidden containers are left out, as are empty TextViews.
         * Buttons count, being TextViews.
         */
        private static void collectTexts(View view, List<String> texts) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
