/*
 * Runs one spot-the-difference level. onCreate sets the layout, and onPostCreate then calls init.
 * init binds the views, builds one completion marker per hotspot of the static currentLevel, and
 * shows both images from the file cache or the network. It queues uncached URLs, for this level
 * and the next, so that one DownloadTask can fetch them, and it preloads reward ads. Taps reach
 * onCustomClick, which passes the last touch to revealDifference; that method scales the touch
 * into image pixels, tests it against each hotspot, and marks hits on both images and in the
 * adapter. It also counts wrong taps down from ten and celebrates completion, while on level 1 a
 * self-reposting hint runnable drives the same path every 10 seconds.
 */
package com.zalvovel.spotthedifferences.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.safedk.android.utils.Logger;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.widget.ImageScaleView;
import com.zalvovel.spotthedifferences.widget.ZoomLayout;
import com.unity3d.ads.UnityAds;

import app.ads.AdsManager;
import app.ads.BaseActivity;

import maxads.AdManager;

import admob.AdmobManager;

import unityads.UnityAdManager;

import models.Hotspot;

import m5.DownloadTask;
import m5.FileCacheUtil;

import n5.ButtonClickListener;
import n5.ConfettiUpdateListener;
import n5.ImageGestureListener;
import n5.ImageTouchListener;
import n5.LayoutListener;
import n5.LevelCompletedRunnable;
import n5.SoundCompletionListener;
import n5.ZoomGestureListener;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.challenge.adapter.CompletionAdapter;

import q5.Level;

import interaction.CustomClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Spot-the-difference game screen. `currentLevel` is static and must be set before this starts, or
 * the screen backs out. Hotspot coordinates are in level-image pixels (`currentLevel.imageDimen`), while
 * touches are in view pixels.
 */
public class PlayerActivity extends BaseActivity implements CustomClickListener {
    public LinearLayout level_container;
    /**
     * Reset from img1.spots.size() at the start of each revealDifference call, raised on a new
     * hit, and compared with the hotspot count to detect completion.
     */
    public int foundCount = 0;
    /**
     * Never reset in this class; the failure dialog opens when 10 minus this reaches exactly 0.
     */
    public int wrongCount = 0;
    /**
     * Read from the "music" preference in init, defaulting to true; it gates playSound and picks
     * the sound button icon.
     */
    public boolean musicEnabled = true;
    /**
     * Kept so startDownloads can tell whether a download is still running and avoid starting a
     * second one.
     */
    public DownloadTask loadTask;
    public AlertDialog menu_dialog;
    public ZoomLayout zoomLayout;
    public KonfettiView confettiView;
    public RecyclerView completion_list;
    public ImageScaleView img1, img2;
    public ImageView btn_sound, btn_reward;
    /**
     * Choose which image receives a wrong-tap marker; when neither is true, no marker is drawn but
     * the miss still counts.
     */
    public boolean zoomed1, zoomed2;
    public TextView retry_count;
    /**
     * View-pixel position of the last touch; onCustomClick treats 0 as "no touch" and clears both
     * after each click.
     */
    public float touchX;
    public float touchY;
    /**
     * Milliseconds; a click only counts when it arrives within 1000 ms of this time.
     */
    public long last_tap_time;
    /**
     * HintRunnable only reposts itself while this is true; it is cleared on completion and in
     * onStop.
     */
    public boolean hintActive = false;
    public CompletionAdapter completionAdapter;
    /**
     * Static, so it is shared by every instance and must be assigned before the activity starts.
     */
    public static Level currentLevel;
    /**
     * A single instance, so the same object is reposted and could be removed as one callback.
     */
    public final HintRunnable hintRunnable = new HintRunnable();
    /**
     * Filled by loadImage with uncached URLs and drained by startDownloads.
     */
    public final ArrayList<String> pendingUrls = new ArrayList<>();

    /**
     * Reposts itself before hinting, so a hint fires every 10 s until hintActive or inForeground
     * turns false; once the chain stops, only init starts it again.
     */
    private class HintRunnable implements Runnable {
        @Override
        public void run() {
            if (hintActive && inForeground) {
                img1.postDelayed(hintRunnable, 10000);
                hintNextDifference();
                btn_reward.startAnimation(AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.zoomout));
            }
        }
    }


    /**
     * img2 feeds ZoomGestureListener and img1 feeds ImageGestureListener; each listener receives
     * this activity.
     */
    public GestureDetector firstImageDetector, secondImageDetector;

    @Override
    public void onCustomClick() {
        // Example: a click 300 ms after last_tap_time with a touch at (120, 40) calls
        // revealDifference(120, 40); the same click after 1500 ms is ignored. A touch lying
        // exactly on x = 0 or y = 0 is also ignored, because 0 marks the cleared state.
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - last_tap_time;
        if (duration <= 1000 && touchX > 0 && touchY > 0) {
            revealDifference((int) touchX, (int) touchY);
        }

        // Cleared so that a later click without a fresh touch cannot reuse old coordinates.
        touchX = 0;
        touchY = 0;
    }

    public static void startActivitySafely(BaseActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lf5/g;->startActivity(Landroid/content/Intent;)V");
        // A null intent is silently skipped.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a launch whose "is_from" extra is "notification" also
        // opens HomeActivity with FLAG_ACTIVITY_NEW_TASK.
        if(getIntent().hasExtra("is_from") && getIntent().getStringExtra("is_from").equals("notification")){


                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(this, intent);
                finish();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music is paused here and re-evaluated in onResume through updateMusic.
        MyApplication.instance.pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.instance.updateMusic();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // init runs here, after onCreate has set the content view, so every findViewById inside it
        // can resolve.
        super.onPostCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Falls back to sound on when reading the preference throws.
        boolean enabled = true;
        try {
            enabled = MyApplication.instance.preferences.getBoolean("music", true);
        } catch (Exception ignored) {
        }
        musicEnabled = enabled;

        // UI Binding
        zoomLayout = findViewById(R.id.container);
        confettiView = findViewById(R.id.konfettiView);
        btn_sound = findViewById(R.id.btn_sound);
        retry_count = findViewById(R.id.retry_count);
        level_container = findViewById(R.id.level_container);
        completion_list = findViewById(R.id.completion_list);
        img2 = findViewById(R.id.img2);
        img1 = findViewById(R.id.img1);
        btn_reward = findViewById(R.id.btn_reward);

        zoomLayout.setCustomClickListener(this);
        this.bannerHolder = findViewById(R.id.rl_banner_holder);

        // The integer picks the action in the shared ButtonClickListener: 0 and 1 are the failure
        // dialog's restart and home, 2 is the sound button and 3 is the reward button.
        btn_sound.setOnClickListener(new ButtonClickListener(this,2));
        btn_reward.setOnClickListener(new ButtonClickListener(this,3));
        secondImageDetector = new GestureDetector(PlayerActivity.this, new ZoomGestureListener(PlayerActivity.this));
        firstImageDetector = new GestureDetector(PlayerActivity.this, new ImageGestureListener(this));


        // The index is 0 for img2 and 1 for img1, the reverse of the view names.
        img2.setOnTouchListener(new ImageTouchListener(PlayerActivity.this,0));
        img1.setOnTouchListener(new ImageTouchListener(PlayerActivity.this,1));


        // With no level the screen backs out, yet the orientation code below still runs; later
        // level-dependent steps check for null again.
        if (currentLevel == null) {
            onBackPressed();
        } else {
            try {
                // Holds one false entry per hotspot; the adapter's completed list is indexed like
                // currentLevel.hotspots, which revealDifference and hintNextDifference rely on.
                ArrayList<Boolean> differences = new ArrayList<>(currentLevel.hotspots.size());
                for (int i = 0; i < currentLevel.hotspots.size(); i++) differences.add(false);
                completionAdapter = new CompletionAdapter(differences);
                // The span count equals the hotspot count, so every marker fits in one row; zero
                // hotspots makes GridLayoutManager throw, the catch below absorbs it, and then no
                // images load.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, differences.size());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                completion_list.setLayoutManager(linearLayoutManager);
                completion_list.setAdapter(completionAdapter);

                // load both images
                loadLevelImages(currentLevel, false);

                // preloading
                Level nextLevel = MyApplication.instance.findLevel(currentLevel.number + 1);
                // Preloading only queues uncached next-level URLs, so the startDownloads call
                // below fetches both levels in one task.
                if (nextLevel != null) loadLevelImages(nextLevel, true);

            } catch (Exception e) {
                // Any failure while building the grid or loading images is logged, and setup
                // continues with the sound button and downloads.
                e.printStackTrace();
                e.getLocalizedMessage();
            }

            // update sound toggle button
            MyApplication.instance.updateMusic();
            if (musicEnabled) {
                btn_sound.setImageResource(R.drawable.ic_sound_enabled);
            } else {
                btn_sound.setImageResource(R.drawable.ic_sound_off);
            }

            // start downloading images
            this.startDownloads();
        }

        // update layouts based on orientation
        int orientation = getResources().getConfiguration().orientation;
        // Landscape lays the two images side by side and portrait stacks them; any other
        // orientation value leaves the layout as it is.
        if (level_container != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (level_container.getOrientation() != LinearLayout.HORIZONTAL)
                    level_container.setOrientation(LinearLayout.HORIZONTAL);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (level_container.getOrientation() == LinearLayout.HORIZONTAL)
                    level_container.setOrientation(LinearLayout.VERTICAL);
            }
            level_container.invalidate();
        }

        // The banner is hidden in landscape and shown again in portrait.
        if (this.bannerHolder != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (this.bannerHolder.getVisibility() == View.VISIBLE)
                    this.bannerHolder.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.bannerHolder.getVisibility() != View.VISIBLE)
                    this.bannerHolder.setVisibility(View.VISIBLE);
            }
        }

        // Hints are only scheduled on level 1, and the first one fires after 10 s.
        if (currentLevel != null && currentLevel.number == 1) {
            hintActive = true;
            img1.postDelayed(hintRunnable, 10000);
        }

        // Each enabled reward network is preloaded: AdMob and Unity only when nothing is loaded
        // yet, and MAX on every init.
        AdsManager manager = AdsManager.getInstance();
        boolean gAdsOn = manager.adsPriority.getAdmobRewardAds();
        boolean unityAds = manager.adsPriority.getUnityReward();
        if (gAdsOn) {
            AdmobManager admobManager = AdmobManager.getInstance();
            if (admobManager.rewardedAd == null) {
                admobManager.loadRewardedAd(this);
            }
            if (admobManager.rewardedInterstitialAd == null) {
                admobManager.loadRewardedInterstitialAd(this);
            }
        }
        if (unityAds) {
            UnityAdManager unityAdManager = UnityAdManager.getInstance();
            // Stores the remote-config placement id on the manager and then loads that placement
            // with the manager as listener.
            String placementId = unityAdManager.rewardPlacementId = manager.remoteConfig.unityRewardedId;
            if (!unityAdManager.isRewardLoaded) {
                UnityAds.load(placementId, unityAdManager);
            }
        }
        boolean maxOn = manager.adsPriority.getMaxRewardAds();
        if (maxOn) {
            AdManager.getInstance().loadRewardedAd(this, manager.remoteConfig.maxRewardId);
        }
    }


    /**
     * Loads both images of a level; when preloading, missing images are only queued for download.
     */
    public void loadLevelImages(Level level, boolean preload) {
        // load the first image if it is set
        if (level != null && level.imageUrl1 != null && !level.imageUrl1.isEmpty()) {
            // imageUrl1 goes to img1 and imageOverlay to img2; null or empty URLs are skipped.
            loadImage(level.imageUrl1, img1, preload);
        }
        if (level != null && level.imageOverlay != null && !level.imageOverlay.isEmpty()) {
            loadImage(level.imageOverlay, img2, preload);
        }
    }

    /**
     * Shows the image from the local cache if present, otherwise from the url and queues it for download.
     *
     * @param preload when true the image is not shown
     */
    public void loadImage(String url, ImageScaleView target, boolean preload) {
        try {
            // The cache path is derived from the URL. A missing file is shown from the network and
            // still queued, so a later visit can read it locally.
            String cachePath = FileCacheUtil.getCachePath(getApplicationContext(), url);
            File file = new File(cachePath);
            if (!file.exists()) {
                if (!preload) {
                    Glide.with(PlayerActivity.this).load(url).into(target);
                }
                pendingUrls.add(url);
            } else {
                if (!preload) {
                    Glide.with(PlayerActivity.this).load(cachePath).into(target);
                }
            }
            // Registers a LayoutListener on img1's view tree on every call, preload calls
            // included.
            img1.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Radii below MIN_HOTSPOT_RADIUS (image pixels) are raised to it. If the radius converted to
     * view pixels is not above SMALL_HOTSPOT_RADIUS, the marker size falls back to
     * USER_TOUCH_RADIUS.
     */
    private static final int SMALL_HOTSPOT_RADIUS = 50;
    private static final int MIN_HOTSPOT_RADIUS = 80;
    /**
     * Image pixels per view pixel, measured on img2 and reused for img1; they are recomputed in
     * every hotspot iteration.
     */
    public double scaleX, scaleY;
    private static final int USER_TOUCH_RADIUS = 100;


    /**
     * @param x X Coordinate touched by user
     * @param y Coordinate touched by user
     *          <p>
     *          This is the game logic system method that is executed on each differences selection
     */
    public void revealDifference(int x, int y) {
        // Example: a 1000x800 image in a 500x400 img2 gives scale 2. A touch at (260, 190) maps to
        // (520, 380); against a hotspot at (500, 400) with radius 80, both deltas of 20 are below
        // 40, so it hits. 80 / 2 = 40 is not above 50, so the marker radius becomes 100 / 2 = 50
        // at (250, 200) in view pixels.
        foundCount = img1.spots.size();
        // unsetting selected spot
        img1.selectedSpot = null;
        // Clears any earlier selection on both images before a new tap is judged.
        img2.selectedSpot = null;
        for (int i = 0; i < currentLevel.hotspots.size(); i++) {
            Hotspot hotspot = currentLevel.hotspots.get(i);

            // The raised radius is written back into the shared Level object and persists.
            if (hotspot.radius < MIN_HOTSPOT_RADIUS) {
                hotspot.radius = MIN_HOTSPOT_RADIUS;
            }
            scaleX = (double) currentLevel.imageDimen.width / (double) img2.getWidth();
            scaleY = (double) currentLevel.imageDimen.height / (double) img2.getHeight();
            double scaledTouchX = x * scaleX,
                    scaledTouchY = y * scaleY;
            double deltaX = hotspot.x - scaledTouchX,
                    deltaY = hotspot.y - scaledTouchY;
            if (deltaX < 0) {
                deltaX *= -1;
            }
            if (deltaY < 0) {
                deltaY *= -1;
            }
            int activeRadius = hotspot.radius;
            // The scaled radius only sizes the marker; the hit test below uses the unscaled
            // hotspot.radius in image pixels.
            double activeRadiusScaled = activeRadius / scaleX;
            if (activeRadiusScaled > SMALL_HOTSPOT_RADIUS) {
                activeRadius = (int) activeRadiusScaled;
                activeRadius += 5;
            } else {
                activeRadius = USER_TOUCH_RADIUS;
            }
            // the touch hits when it lies inside the hotspot's box (integer half of the radius)
            if (deltaX < hotspot.radius / 2 &&
                    deltaY < hotspot.radius / 2) {
                // playing notification

                if (!completionAdapter.completed.get(i)) {
                    Hotspot invisibleSpot = new Hotspot();
                    // Converts the hotspot centre back to view pixels so the marker is drawn where
                    // the difference appears.
                    invisibleSpot.x = (int) (hotspot.x / scaleX);
                    invisibleSpot.y = (int) (hotspot.y / scaleY);
                    invisibleSpot.radius = (int) (activeRadius / 2.0f);

                    // marking the difference on both images
                    img1.addSpot(invisibleSpot, true);
                    img2.addSpot(invisibleSpot, true);
                    // Only a hotspot not found before is counted; hitting an already found one
                    // does nothing at all.
                    foundCount++;
                    completionAdapter.completed.set(i, true);
                    completionAdapter.notifyItemChanged(i);
                    if (foundCount >= currentLevel.hotspots.size()) {
                        hintActive = false;

                        if (currentLevel.type != null && currentLevel.type.equalsIgnoreCase("notification")) {
                            Toast.makeText(this, "Challenge Completed", Toast.LENGTH_SHORT).show();
                            MyApplication.instance.logContentSelected("ChallengeCompleted");
                        } else {
                            Toast.makeText(this, "Level Completed", Toast.LENGTH_SHORT).show();
                            MyApplication.instance.logContentSelected("LevelCompleted");
                        }


                        // The stored maximum only ever grows; commit writes synchronously.
                        int max_level = MyApplication.instance.getIntPreference("max");
                        if (currentLevel.number > max_level) {
                            SharedPreferences.Editor editor = MyApplication.instance.preferences.edit();
                            editor.putInt("max", currentLevel.number);
                            editor.commit();
                        }

                        // The update listener is installed just before the burst starts, so it
                        // observes this burst.
                        confettiView.setOnParticleSystemUpdateListener(new ConfettiUpdateListener(this));

                        final Emitter emitter = new Emitter(100, TimeUnit.MILLISECONDS);

                        final EmitterConfig emitterConfig = new EmitterConfig(emitter);
                        emitterConfig.setAmountPerMs(emitterConfig.getEmittingTime() / 100 / 1000.0F);

                        confettiView.start(new PartyFactory(emitterConfig).build());

                        // Kept in a field so onStop can cancel it if the screen stops within the 2
                        // s delay.
                        dismissTask = new LevelCompletedRunnable(this);
                        confettiView.postDelayed(dismissTask, 2000);

                    } else {
                        // A correct but not final hit gets a click sound.
                        playSound(PlayerActivity.this, "sound/Button.mp3");
                    }

                }
                // Stops at the first hotspot whose box holds the touch, so overlapping hotspots
                // score only the lower index, and a repeated hit is never counted as a miss.
                break;
            } else {
                // A miss is only registered on the last iteration, after every hotspot has failed;
                // a level with zero hotspots never registers one.
                if (i == currentLevel.hotspots.size() - 1) {
                    // its the last hotspot and we did not found differences playing wrong notification

                    // adding wrong-tap marker on the touched image
                    Hotspot invisibleSpot = new Hotspot();
                    // The wrong-tap marker uses the raw view-pixel touch, unlike the scaled
                    // markers of hits.
                    invisibleSpot.x = x;
                    invisibleSpot.y = y;
                    invisibleSpot.radius = 50;
                    if(zoomed1){
                        img1.addSpot(invisibleSpot, false);
                        img2.invalidate();
                    }else if(zoomed2){
                        img2.addSpot(invisibleSpot, false);
                        img1.invalidate();
                    }
                    // ten wrong taps fail the level
                    try {
                        // Example: after 7 misses the counter shows 3, and the 10th miss shows 0
                        // and fails the level. Later misses go negative and do not reopen the
                        // dialog.
                        wrongCount++;
                        int count = 10 - wrongCount;
                        retry_count.setText(count + "");
                        if (count == 0) {
                            showLevelFailed();
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                    playSound(PlayerActivity.this, "sound/Difference_not_found.mp3");
                }
            }
        }
    }

    /**
     * Shows dialog to user when level failed to solve it
     */
    public void showLevelFailed() {
        // The sound and log fire on every call, but a new dialog is built only when none is
        // showing; it cannot be cancelled, so restart or home must be chosen.
        playSound(PlayerActivity.this, "sound/game_fail.mp3");
        MyApplication.instance.logContentSelected("levelFailed");
        if (menu_dialog == null || !menu_dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View dialogView = getLayoutInflater().inflate(R.layout.level_menu, null);
            TextView restart = dialogView.findViewById(R.id.text_restart);
            restart.setOnClickListener(new ButtonClickListener(this,0));
            TextView home = dialogView.findViewById(R.id.text_home);
            home.setOnClickListener(new ButtonClickListener(this,1));
            builder.setView(dialogView);
            menu_dialog = builder.create();
            menu_dialog.setCancelable(false);
            menu_dialog.show();
        }
    }

    public void hintNextDifference() {
        // revealing 1st difference user has not found ever
        for (int i = 0; i < currentLevel.hotspots.size(); i++) {

            // Hints the first hotspot not yet completed; when all are completed it does nothing.
            if (completionAdapter.completed.get(i)) {
                continue;
            }

            Hotspot hotspot = currentLevel.hotspots.get(i);
            // Converts the hotspot centre from image pixels into img2 view pixels, so
            // revealDifference scales it back and registers a real hit that can also complete the
            // level. Example: (500, 400) in a 1000x800 image with a 500x400 view becomes (250,
            // 200).
            revealDifference((int) ((img2.getWidth() * hotspot.x) / currentLevel.imageDimen.width), (int) ((img2.getHeight() * hotspot.y) / currentLevel.imageDimen.height));
            break;

        }

    }

    public void playSound(Context context, String sound) {
        // With sound off, nothing is created or played.
        if (!musicEnabled) {
            return;
        }
        try {
            // A new player is built per call from the asset's offset and length; the descriptor is
            // closed once setDataSource has read it.
            MediaPlayer player = new MediaPlayer();
            AssetFileDescriptor descriptor = context.getAssets().openFd(sound);
            long start = descriptor.getStartOffset();
            long end = descriptor.getLength();
            player.setDataSource(descriptor.getFileDescriptor(), start, end);
            descriptor.close();
            player.prepare();
            player.setVolume(1f, 1f);
            player.setLooping(false);
            player.start();
            player.setOnCompletionListener(new SoundCompletionListener(this));

        } catch (Exception e) {
            // Missing assets or player errors are only logged.
            e.printStackTrace();
        }
    }

    public void startDownloads() {
        // Only one DownloadTask runs at a time; while one is running, queued URLs wait for a later
        // call.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (pendingUrls.size() > 0) {
                loadTask = new DownloadTask(this);
                String[] urlsArr = new String[pendingUrls.size()];
                // The queue is copied into an array before clearing, so the task keeps its own URL
                // list.
                pendingUrls.toArray(urlsArr);
                loadTask.execute(urlsArr);
                pendingUrls.clear();
            }
        }
    }

    public LevelCompletedRunnable dismissTask;

    @Override
    protected void onStop() {
        // Stops the hint chain, since HintRunnable checks this flag, and cancels a pending
        // completion runnable. Nothing sets the flag back to true here, so hints do not resume
        // after the screen restarts.
        hintActive = false;
        if (dismissTask != null) {
            try {
                confettiView.removeCallbacks(dismissTask);
            } catch (Exception ignored) {

            }
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike init, any orientation other than landscape stacks the images vertically.
        int orientation = newConfig.orientation;
        if (level_container != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                level_container.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                level_container.setOrientation(LinearLayout.VERTICAL);
            }
            level_container.invalidate();
        }
        if (this.bannerHolder != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (this.bannerHolder.getVisibility() == View.VISIBLE)
                    this.bannerHolder.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.bannerHolder.getVisibility() != View.VISIBLE)
                    this.bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }
}
