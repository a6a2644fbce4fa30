/*
 * Shows a short full-screen thank-you screen in the orientation chosen by the "landscape"
 * preference, animates two views in from the bottom, and closes itself after 2 seconds. When
 * destroyed, it requests garbage collection and stops and releases the application's shared music
 * player.
 */
package com.zalvovel.spotthedifferences.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import app.ads.BaseActivity;

public class ThankYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation is fixed from the stored preference rather than following the device.
        if (MyApplication.instance.getBooleanPreference("landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_thank_you);
        Animation enter = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
        Animation enter2 = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);
        findViewById(R.id.tv_thankyou_container).startAnimation(enter);
        // The second view uses the delayed variant of the animation, so it arrives after the
        // container.
        findViewById(R.id.tv_thankyou_2).startAnimation(enter2);


        // The screen finishes 2000 ms after creation; the posted runnable is never removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        MyApplication instance = MyApplication.instance;
        // The player is stopped only if it is playing but is always released, and the field is set
        // to null so later code sees no player.
        if (instance.musicPlayer != null) {
            if (instance.musicPlayer.isPlaying())
                instance.musicPlayer.stop();

            instance.musicPlayer.release();
            instance.musicPlayer = null;
        }
    }}
