/*
 * Runs one spot-the-difference round for the static currentLevel: it loads the level's images,
 * shows one completion marker per hotspot and counts misses down from ten. Taps reach
 * onCustomClick from the zoom layout and use the x, y and time fields, which other code must set
 * first; this class only resets x and y. matchTap maps the tap into image pixels and tests it
 * against every hotspot. A hit is marked on the overlay view and in the adapter. A miss lowers the
 * retry counter and can open the fail dialog. currentLevel must be assigned before onCreate,
 * because init reads it with no null check.
 */
package com.zalvovel.spotthedifferences.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.widget.ImageScaleView;
import com.zalvovel.spotthedifferences.widget.ZoomLayout;

import app.ads.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listeners.ButtonClickListener;
import listeners.ChallengeCompletedRunnable;
import listeners.GestureListener;
import listeners.LayoutReadyListener;
import listeners.ParticleSystemUpdateListener;
import listeners.RewardLoadCallback;
import listeners.SoundCompletionListener;
import listeners.TouchListener;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.challenge.adapter.CompletionAdapter;

import interaction.CustomClickListener;

import q5.Level;

import models.Hotspot;

public class ChallengeActivity extends BaseActivity implements CustomClickListener {

    public ZoomLayout zoomLayout;
    public TextView retryCountText;
    /**
     * Rebuilt from scaleImageView.spots.size() at the start of every matchTap, then raised once
     * per new hit.
     */
    public int foundCount=0;
    /**
     * Misses so far; the on-screen counter shows 10 minus this value.
     */
    public int retryCount=0;
    public ImageScaleView scaleImageView;
    public ImageView image, soundButton, rewardButton;
    /**
     * Static, so the level is shared by every instance and must be set before the activity is
     * created.
     */
    public static Level currentLevel;
    public boolean musicEnabled =true;
    public TextView titleText;
    /**
     * Pending tap position in view pixels; 0 on either axis means no tap is pending.
     */
    public float x=0;
    public float y=0;
    public long time=0;
    public LinearLayout levelContainer;
    public RecyclerView completionList;
    public GestureDetector gestureDetector;
    public KonfettiView konfettiView;
    public CompletionAdapter completionAdapter;
    public RewardedAd rewardedAd;
    public AlertDialog dialog;
    /**
     * Image pixels per view pixel on each axis, recomputed inside matchTap for every hotspot.
     */
    public double scaleX,scaleY;
    @Override
    public final void onCustomClick() {
        // A tap counts only within 500 ms of time and with both coordinates above zero.
        if((System.currentTimeMillis()-time)<=500&&x>0&&y>0){
            matchTap((int)x,(int)y);
        }
        // Clearing the tap stops a later click from reusing an old position.
        y=0;x=0;
    }

    public final void matchTap(int x, int y){
        foundCount=scaleImageView.spots.size();
        scaleImageView.selectedSpot=null;
        for (int i = 0; i < currentLevel.hotspots.size(); i++) {
            Hotspot spot=currentLevel.hotspots.get(i);
            // This raises the stored hotspot's radius to at least 80 image pixels, so the change
            // stays on the level object for later taps.
            if(spot.radius<80){
                spot.radius=80;
            }

            // Example: a 1600-pixel-wide image shown in an 800-pixel view gives scaleX 2.0, so a
            // tap at x=300 is tested at image x=600.
            scaleX= (double) currentLevel.imageDimen.width /scaleImageView.getWidth();
            scaleY= (double) currentLevel.imageDimen.height /scaleImageView.getHeight();
            double distanceX = spot.x - (x*scaleX);
            double distanceY = spot.y - (y*scaleY);
            if(distanceX<0){
                distanceX=-distanceX;
            }
            if(distanceY<0){
                distanceY=-distanceY;
            }
            int radius=spot.radius;
            // The marker size is the radius in view pixels plus 5 when that exceeds 50, else 100.
            // Radius 120 at scale 2 gives 65, drawn at radius 32; radius 80 at scale 2 gives 100,
            // drawn at radius 50.
            int markRadius=100;
            if(radius/scaleX>50){
                markRadius=(int)(radius/scaleX)+5;
            }
            // The hit test is a square box, not a circle: with radius 80 the tap must lie within
            // 40 image pixels of the spot on both axes.
            if(distanceX<radius/2 && distanceY<radius/2){
                // Tapping a difference that is already found does nothing, and the break below
                // still keeps it from counting as a miss.
                if(!completionAdapter.completed.get(i)) {
                    Hotspot currentHotspot = new Hotspot();
                    // The marker goes back into view coordinates, where scaleImageView draws its
                    // spots.
                    currentHotspot.x = (int) (spot.x / scaleX);
                    currentHotspot.y = (int) (spot.y / scaleY);
                    currentHotspot.radius = (int) (markRadius / 2f);
                    scaleImageView.addSpot(currentHotspot, true);
                    foundCount++;
                    // completed is index-aligned with currentLevel.hotspots, so index i marks the
                    // same difference in the list.
                    completionAdapter.completed.set(i, true);
                    completionAdapter.notifyItemChanged(i);
                    if (foundCount >= currentLevel.hotspots.size()) {
                        Toast.makeText(this, "Challenge Completed", Toast.LENGTH_SHORT).show();
                        konfettiView.setOnParticleSystemUpdateListener(new ParticleSystemUpdateListener(this));
                        // confetti burst for the completed challenge
                        Emitter emitter = new Emitter(100L, TimeUnit.MILLISECONDS);
                        EmitterConfig emitterConfig = new EmitterConfig(emitter);
                        // The emission rate is derived from the emitter's own emitting time.
                        emitterConfig.setAmountPerMs(emitterConfig.getEmittingTime() / 100 / 1000.0F);
                        konfettiView.start(new PartyFactory(emitterConfig).build());
                        // The completion runnable is posted one second later, so the confetti
                        // plays first.
                        konfettiView.postDelayed(new ChallengeCompletedRunnable(ChallengeActivity.this), 1000);
                    } else {
                        playSound(ChallengeActivity.this, "sound/Button.mp3");
                    }
                }
                // Only the first matching hotspot is handled, so the miss branch below cannot run
                // for this tap.
                break;
            }
            // A miss is reached only on the last index with no earlier break. With no hotspots at
            // all, the loop never runs and nothing is recorded.
            if(i==currentLevel.hotspots.size()-1){
                Hotspot currentHotspot=new Hotspot();
                currentHotspot.x= x;
                currentHotspot.y= y;
                currentHotspot.radius=50;

                // A miss marker is drawn only when the view's tag is Boolean true.
                if(scaleImageView.getTag() instanceof Boolean&&(boolean)scaleImageView.getTag()){
                    scaleImageView.addSpot(currentHotspot,false);
                }
                try {
                    ++retryCount;
                    // Example: the third miss shows 7. The tenth miss shows 0, and only that exact
                    // value opens the fail dialog.
                    int retryCountTotal = 10 - retryCount;
                    retryCountText.setText(retryCountTotal + "");
                    if (retryCountTotal == 0) {
                        showFailDialog();
                    }
                }catch (Exception ex){
                    ex.getLocalizedMessage();
                }
                playSound(ChallengeActivity.this,"sound/Difference_not_found.mp3");
            }
        }
    }
    /**
     * The fail sound always plays. A new dialog is built only when none is showing, so repeated
     * calls do not stack dialogs.
     */
    public final void showFailDialog() {
        playSound(ChallengeActivity.this, "sound/game_fail.mp3");
        if(dialog==null||!dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChallengeActivity.this, R.style.CustomDialog);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.level_menu, null);
            TextView text_restart = dialogView.findViewById(R.id.text_restart);
            TextView text_home = dialogView.findViewById(R.id.text_home);
            // ButtonClickListener action codes: 2 is wired to the restart text and 3 to the home
            // text.
            text_restart.setOnClickListener(new ButtonClickListener(this,2));
            text_home.setOnClickListener(new ButtonClickListener(this,3));

            builder.setView(dialogView);
            dialog = builder.create();
            // Not cancelable, so the dialog can only be left through its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Each call creates its own MediaPlayer and returns at once when music is disabled. A missing
     * asset or prepare failure is printed and swallowed, so the game continues silently.
     */
    public final void playSound(Context context, String filePath) {
        if (musicEnabled) {
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = context.getAssets().openFd(filePath);

                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The asset descriptor is closed once the data source has been handed to the
                // player.
                afd.close();

                mediaPlayer.prepare();
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This must run after setContentView, because every view lookup depends on that layout.
     */
    public final void init() {
        musicEnabled=MyApplication.instance.getBooleanPreference("music");
        zoomLayout=findViewById(R.id.container);
        konfettiView=findViewById(R.id.konfettiView);
        soundButton=findViewById(R.id.btn_sound);
        retryCountText=findViewById(R.id.retry_count);
        titleText=findViewById(R.id.title);
        levelContainer=findViewById(R.id.level_container);
        completionList=findViewById(R.id.completion_list);
        scaleImageView=findViewById(R.id.img1);
        image=findViewById(R.id.image);
        rewardButton=findViewById(R.id.btn_reward);
        zoomLayout.setCustomClickListener(this);
        bannerHolder=findViewById(R.id.rl_banner_holder);

        // ButtonClickListener action codes: 0 is the sound button and 1 the reward button.
        soundButton.setOnClickListener(new ButtonClickListener(this,0));
        rewardButton.setOnClickListener(new ButtonClickListener(this,1));
        // Each image or title is applied only when its string is non-null and non-empty; a missing
        // title hides the title view.
        if(   currentLevel.imageUrl1!=null&& !currentLevel.imageUrl1.isEmpty()) {
            Glide.with(this).load(currentLevel.imageUrl1).into(image);
        }
        if(   currentLevel.title!=null&& !currentLevel.title.isEmpty()) {
            titleText.setText(currentLevel.title);
        }else{
            titleText.setVisibility(View.GONE);
        }
        if(currentLevel.imageOverlay!=null&&!currentLevel.imageOverlay.isEmpty()) {
            Glide.with(this).load(currentLevel.imageOverlay).into(scaleImageView);
            ViewTreeObserver vto = scaleImageView.getViewTreeObserver();
            // The global-layout listener is added after the load starts so LayoutReadyListener can
            // react once the overlay view has been laid out.
            vto.addOnGlobalLayoutListener(new LayoutReadyListener(this));
        }
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        scaleImageView.setOnTouchListener(new TouchListener(this));

        // One false entry per hotspot; matchTap flips entries by the same index.
        List<Boolean> completed = new ArrayList<>(currentLevel.hotspots.size());

        for (int i = 0; i < currentLevel.hotspots.size(); i++) {
            completed.add(false);
        }
        completionAdapter =new CompletionAdapter(completed);
        // The span count equals the hotspot count, so all markers share a single row.
        LinearLayoutManager completionLayoutManager = new GridLayoutManager(this, completed.size());
        completionLayoutManager.setOrientation(RecyclerView.VERTICAL);
        completionList.setLayoutManager(completionLayoutManager);
        completionList.setAdapter(completionAdapter);
        // The reward button starts invisible; the result of the rewarded ad load goes to
        // RewardLoadCallback.
        rewardButton.setVisibility(View.INVISIBLE);
        AdRequest rewardedAdRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.admob_rewarded),
                rewardedAdRequest, new RewardLoadCallback(this));
        // In landscape the level container becomes horizontal and the banner is hidden; in
        // portrait the container becomes vertical and the banner is shown. Each change is made
        // only when the current state differs.
        int currentOrientation = getResources().getConfiguration().orientation;
        if(levelContainer!=null) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && levelContainer.getOrientation() != LinearLayout.HORIZONTAL) {
                levelContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT &&levelContainer.getOrientation() == LinearLayout.HORIZONTAL) {
                levelContainer.setOrientation(LinearLayout.VERTICAL);
            }
            levelContainer.invalidate();
        }
        if (bannerHolder != null) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && bannerHolder.getVisibility() == View.VISIBLE) {
                bannerHolder.setVisibility(View.GONE);
            }else if ( currentOrientation == Configuration.ORIENTATION_PORTRAIT&&bannerHolder.getVisibility() != View.VISIBLE) {
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. Only when is_from equals "notification" is
        // HomeActivity started in a new task and this activity finished.
        if(getIntent().hasExtra("is_from")&&getIntent().getStringExtra("is_from").equals("notification")){
            Intent intent=new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        if(levelContainer!=null) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                levelContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                levelContainer.setOrientation(LinearLayout.VERTICAL);
            }
            levelContainer.invalidate();
        }
        if (bannerHolder != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && bannerHolder.getVisibility() == View.VISIBLE) {
                bannerHolder.setVisibility(View.GONE);
            }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && bannerHolder.getVisibility() != View.VISIBLE) {
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up its views.
        setContentView(R.layout.activity_challenge);
        init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the app-wide music while the activity is in the background.
        MyApplication.instance.pauseMusic();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the app-wide music state when the activity returns to the foreground.
        MyApplication.instance.updateMusic();
    }

}
