/*
 * Maps a level image URL to a fixed file path in the levels directory under the app's cache
 * folder.
 */
package m5;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Where a level image is kept once downloaded: one file per URL in the app's cache folder. */
public final class FileCacheUtil {

    private FileCacheUtil() {
    }

    public static String getCachePath(Context context, String url) {
        // The name-based UUID is deterministic: the same URL always yields the same 36-character
        // name of hex digits and dashes.
        String name = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
        return new File(new File(context.getCacheDir(), "levels"), name).getAbsolutePath();
    }
}
