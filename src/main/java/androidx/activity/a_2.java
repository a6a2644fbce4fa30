package androidx.activity;

import android.content.Intent;

import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import q5.Level;

/**
 * The app's lambda holder for a completed level (18, with the PlayerActivity): opens the next
 * level when there is one, else leaves the screen as back does.
 */
public final class a_2 implements Runnable {
    public final Object b;
    public final int a;

    public a_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void run() {
        PlayerActivity activity = (PlayerActivity) b;
        Level next = MyApplication.instance.findLevel(PlayerActivity.currentLevel.number + 1);
        if (next == null) {
            activity.onBackPressed();
            return;
        }
        PlayerActivity.currentLevel = next;
        PlayerActivity.startActivitySafely(activity, new Intent(activity, PlayerActivity.class));
        activity.finish();
    }
}
