/*
 * Copies level images into the cache in the background: for each URL it takes the file path from
 * FileCacheUtil, skips files already there, and otherwise streams the bytes into that file from
 * the app's assets or from the network.
 */
package m5;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads PlayerActivity's queued image URLs into the file cache (FileCacheUtil's paths), so the
 * next showing of a level reads its images from the device.
 */
public class DownloadTask extends AsyncTask<String, Void, Void> {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    public final Context context;

    public DownloadTask(PlayerActivity activity) {
        // Only the application context is kept, so the task holds no reference to the activity
        // while it runs.
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            File file = new File(FileCacheUtil.getCachePath(context, url));
            if (file.exists()) {
                continue;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = url.startsWith(ASSET_PREFIX)
                    ? context.getAssets().open(url.substring(ASSET_PREFIX.length()))
                    : new URL(url).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // A failure is logged and the loop moves on to the next URL.
                Log.d("status", "download failed: " + url + " " + e);
            }
        }
        return null;
    }
}
