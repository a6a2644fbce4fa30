/*
 * Runs a spot-the-difference challenge on one image: clicks on the zoomable image are mapped into
 * the image's pixel space and tested against the hotspots of the shared static challenge. A hit
 * marks the matching row in the difference list and draws a circle on the image. Once every
 * difference is found, it plays confetti and schedules a delayed runnable. A miss lowers the
 * remaining-tries label and opens the fail dialog when it reaches zero. init runs from onCreate
 * after the layout is set; it binds views, wires listener objects that call back into this
 * activity, and adapts orientation and banner visibility, which onConfigurationChanged repeats on
 * rotation.
 */
package com.zalvovel.spotthedifferences.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.safedk.android.utils.Logger;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.widget.ImageScaleView;
import com.zalvovel.spotthedifferences.widget.ZoomLayout;

import app.ads.BaseActivity;
import adapter.DifferenceAdapter;

import interaction.CustomClickListener;

import q5.Level;

import listeners.ChallengeClickListener;
import listeners.CompletionListener;
import listeners.DelayedRunnable;
import listeners.GestureListener;
import listeners.ImageLayoutListener;
import listeners.ParticleUpdateListener;
import listeners.TouchListener;

import models.Hotspot;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public class MultiChallengeActivity extends BaseActivity implements CustomClickListener {
    /**
     * Longest gap in milliseconds between the recorded touch-down and the click for onCustomClick
     * to test the click at all.
     */
    private static final long DOUBLE_TAP_DELAY = 500L;
    public ImageView rewardButton;
    /**
     * Touch-down time and position read by onCustomClick, which resets the position to zero after
     * every click, so a click without a fresh positive position is ignored.
     */
    public long touchDownTime;
    public float touchX;
    public float touchY;
    /**
     * Recomputed from the number of spots drawn on the image at the start of each tested click,
     * then compared with the hotspot count to detect completion.
     */
    public int foundCount = 0;
    /**
     * Number of misses so far; the tries label shows 10 minus this value.
     */
    public int missCount = 0;
    public GestureDetector gestureDetector;
    public DifferenceAdapter differenceAdapter;
    public RecyclerView completionList;
    public AlertDialog failDialog;
    /**
     * Shared level read by init and onCustomClick; it must be assigned before this activity is
     * created, because init reads its fields without a null check.
     */
    public static Level challenge;

    public ZoomLayout zoomLayout;
    public LinearLayout levelContainer;
    public ImageView soundButton;
    public TextView retryCountText;
    /**
     * Ratio of image pixels to view pixels on each axis, recomputed for every hotspot tested.
     */
    public double scaleX;
    public TextView titleText;
    public double scaleY;
    public KonfettiView konfettiView;
    /**
     * Loaded from the "music" preference in init; playSound does nothing while it is false.
     */
    public boolean soundEnabled = true;
    public ImageScaleView imageView;

    @Override
    public final void onCustomClick() {
        // A coordinate of zero means no touch was recorded, so such a click is skipped.
        if (System.currentTimeMillis() - touchDownTime <= DOUBLE_TAP_DELAY) {
            if (touchX > 0 && touchY > 0) {
                int x = (int) touchX;
                int y = (int) touchY;
                foundCount = imageView.spots.size();

                imageView.selectedSpot = null;
                Level level = challenge;

                // Map the tap into image coordinates and test it against every difference
                for (int i = 0; i < level.hotspots.size(); i++) {
                    Hotspot spot = level.hotspots.get(i);

                    // Hotspots smaller than 80 are widened to 80 in the shared level itself, so
                    // the change persists for later clicks.
                    if (spot.radius < 80) {
                        spot.radius = 80;
                    }

                    // Example: an image 1000 wide in a view 500 wide gives scaleX 2.0; a tap at x
                    // 100 maps to 200 image pixels, and a spot at x 230 gives distanceX 30.
                    scaleX = (double) level.imageDimen.width / (double) imageView.getWidth();
                    scaleY = (double) level.imageDimen.height / (double) imageView.getHeight();
                    double distanceX = spot.x - (x * scaleX);
                    double distanceY = spot.y - (y * scaleY);

                    if (distanceX < 0) {
                        distanceX = -distanceX;
                    }

                    if (distanceY < 0) {
                        distanceY = -distanceY;
                    }

                    int radius = spot.radius;
                    // Size of the drawn circle in view pixels: radius 80 at scale 2.0 gives 40,
                    // which is not above 50, so newRadius is 100 and the circle radius is 50;
                    // radius 160 gives 80, then 85, then 42.
                    double scaledRadius = radius / scaleX;
                    int newRadius = (scaledRadius > 50) ? (int) scaledRadius + 5 : 100;

                    // The hit area is a square whose half-side is radius/2 in image pixels, using
                    // integer division. With radius 80 the half-side is 40, so the distance of 30
                    // above is a hit. A hit on a difference already found ends the loop without
                    // counting a miss.
                    if (distanceX < radius / 2 && distanceY < radius / 2) {
                        if (!differenceAdapter.items.get(i).found) {
                            Hotspot newSpot = new Hotspot();
                            // The circle is placed back in view coordinates by dividing the
                            // hotspot position by the scales.
                            newSpot.x = (int) (spot.x / scaleX);
                            newSpot.y = (int) (spot.y / scaleY);
                            newSpot.radius = (int) (newRadius / 2f);
                            imageView.addSpot(newSpot, true);
                            foundCount++;

                            List<Hotspot> hotspotList = differenceAdapter.items;
                            if (i <= hotspotList.size() - 1) {
                                hotspotList.get(i).found = true;
                                differenceAdapter.notifyItemChanged(i);
                            }

                            // Completion is reached when the count, including this hit, covers
                            // every hotspot of the level.
                            if (foundCount >= level.hotspots.size()) {
                                Toast.makeText(this, "Challenge Completed", Toast.LENGTH_SHORT).show();
                                konfettiView.setOnParticleSystemUpdateListener(new ParticleUpdateListener(this));
                                Emitter emitter =
                                        new Emitter(100L, TimeUnit.MILLISECONDS);
                                EmitterConfig emitterConfig =
                                        new EmitterConfig(emitter);
                                // Emission rate is derived from the emitting time, divided by 100
                                // and then by 1000.
                                emitterConfig.setAmountPerMs(emitterConfig.getEmittingTime() / 100 / 1000.0F);
                                Party party = new PartyFactory(emitterConfig).build();
                                konfettiView.start(party);
                                // The delayed runnable runs one second after the confetti burst
                                // starts.
                                konfettiView.postDelayed(new DelayedRunnable(this), 1000L);
                            } else {
                                playSound(this, "sound/Button.mp3");
                            }

                            // Stopping here means one click can match at most one difference.
                            break;
                        } else {
                            break;
                        }
                    }

                    // This point is reached only after the last hotspot was tested without a hit,
                    // because every hit breaks out first; a level with no hotspots never counts a
                    // miss.
                    if (i == level.hotspots.size() - 1) {
                        Hotspot newSpot = new Hotspot();
                        newSpot.x = x;
                        newSpot.y = y;
                        newSpot.radius = 50;

                        // A miss marker, drawn in view coordinates, appears only when the image
                        // view's tag is Boolean true; the miss is counted either way.
                        if (imageView.getTag() instanceof Boolean && (Boolean) imageView.getTag()) {
                            imageView.addSpot(newSpot, false);
                        }

                        try {
                            missCount++;
                            // The tenth miss brings remaining to 0 and opens the fail dialog;
                            // later misses give negative values and never match the zero check
                            // again.
                            int remaining = 10 - missCount;
                            retryCountText.setText(String.valueOf(remaining));

                            if (remaining == 0) {
                                showFailDialog();
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }

                        playSound(this, "sound/Difference_not_found.mp3");
                    }
                }
            }
        }

        touchY = 0;
        touchX = 0;
    }

    /**
     * Plays the fail sound on every call but builds a new dialog only when none is showing. The
     * dialog cannot be cancelled and offers restart and home, handled by listener actions 2 and 3.
     */
    public final void showFailDialog() {
        playSound(this, "sound/game_fail.mp3");
        if (failDialog == null || !failDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View view = getLayoutInflater().inflate(R.layout.level_menu, null);
            view.findViewById(R.id.text_restart).setOnClickListener(new ChallengeClickListener(this, 2));
            view.findViewById(R.id.text_home).setOnClickListener(new ChallengeClickListener(this, 3));
            builder.setView(view);
            failDialog = builder.create();
            failDialog.setCancelable(false);
            failDialog.show();
        }
    }

    /**
     * Creates a new MediaPlayer for each call from an asset file descriptor. The descriptor is
     * closed right after setDataSource, which the platform allows once that call returns. A
     * missing asset or any player error is printed and otherwise ignored.
     */
    public final void playSound(Context context, String fileName) {
        if (soundEnabled) {
            try {
                final MediaPlayer mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = context.getAssets().openFd(fileName);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views are looked up here, so this must run after setContentView. It also reads the static
     * challenge, which must already be set.
     */
    public final void init() {
        soundEnabled = MyApplication.instance.getBooleanPreference("music");
        zoomLayout = findViewById(R.id.container);
        konfettiView = findViewById(R.id.konfettiView);
        soundButton = findViewById(R.id.btn_sound);
        retryCountText = findViewById(R.id.retry_count);
        titleText = findViewById(R.id.title);
        levelContainer = findViewById(R.id.level_container);
        completionList = findViewById(R.id.completion_list);
        imageView = findViewById(R.id.img1);
        rewardButton = findViewById(R.id.btn_reward);

        // Clicks on the zoom container are routed to onCustomClick.
        zoomLayout.setCustomClickListener(this);
        bannerHolder = findViewById(R.id.rl_banner_holder);

        // Listener action 0 handles the sound button and action 1 handles the reward button.
        soundButton.setOnClickListener(new ChallengeClickListener(this, 0));
        rewardButton.setOnClickListener(new ChallengeClickListener(this, 1));

        String imageUrl = challenge.imageOverlay;
        // The overlay image and its layout listener are set up only when the level has an overlay
        // path.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(this).load(challenge.imageOverlay).into(imageView);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
        }

        String title = challenge.title;
        if (title != null && !title.isEmpty()) {
            titleText.setText(challenge.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        Log.d("status", "title :" + challenge.title);
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        imageView.setOnTouchListener(new TouchListener(this));
        // The difference list is built from the same hotspots that onCustomClick tests, so indices
        // line up row for row.
        differenceAdapter = new DifferenceAdapter(challenge.hotspots);
        completionList.setAdapter(differenceAdapter);

        // Landscape gives a horizontal container and a hidden banner, and portrait gives the
        // reverse; any other orientation leaves both unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (levelContainer != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && levelContainer.getOrientation() != LinearLayout.HORIZONTAL) {
                levelContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT && levelContainer.getOrientation() == LinearLayout.HORIZONTAL) {
                levelContainer.setOrientation(LinearLayout.VERTICAL);
            }
            levelContainer.invalidate();
        }

        if (bannerHolder != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && bannerHolder.getVisibility() == View.VISIBLE) {
                bannerHolder.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT && bannerHolder.getVisibility() != View.VISIBLE) {
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // The normal back handling runs first; only when the activity was launched with is_from
        // set to "notification" does it also open the home screen in a new task.
        if (getIntent().hasExtra("is_from") && getIntent().getStringExtra("is_from").equals("notification")) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this, intent);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (levelContainer != null) {
            // Unlike init, any orientation that is not landscape gives a vertical container here.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                levelContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                levelContainer.setOrientation(LinearLayout.VERTICAL);
            }
            levelContainer.invalidate();
        }

        if (bannerHolder != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && bannerHolder.getVisibility() == View.VISIBLE) {
                bannerHolder.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && bannerHolder.getVisibility() != View.VISIBLE) {
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init runs, since init finds every view by id.
        setContentView(R.layout.activity_multi_challenge);
        init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Background music is paused while the activity is not in the foreground and updated again
        // in onResume.
        MyApplication.instance.pauseMusic();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.instance.updateMusic();
    }

    // Logs the call and starts the activity only when an intent is given
    public static void startActivitySafely(BaseActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lf5/g;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
