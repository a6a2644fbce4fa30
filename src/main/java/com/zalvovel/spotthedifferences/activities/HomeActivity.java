/*
 * Home screen of the game: it fixes the screen orientation from a stored preference, sets the
 * layout, may ask for notification permission and starts the in-app review flow, then init wires
 * the level list, settings button, leaderboard card and rank display. State is shared through
 * MyApplication.instance: the leaderboard list, the current player record, the signed-in Google
 * account and the userLiveData that the rank display observes. A Google sign-in result arrives in
 * onActivityResult with request code 100. That re-ranks the shared list, finds or creates the
 * player's record, posts it to userLiveData and opens the leaderboard. The settings, leaderboard
 * and login dialogs are each built on first use and cached in fields, so later clicks only show
 * them again.
 */
package com.zalvovel.spotthedifferences.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.snackbar.Snackbar;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.model.Account;
import com.zalvovel.spotthedifferences.model.PlayerRecord;

import app.ads.AdsManager;
import app.ads.BaseActivity;

import app.challenge.adapter.LeaderboardAdapter;
import app.challenge.adapter.LevelListAdapter;

import admob.AdmobManager;

import com.bumptech.glide.Glide;

import listeners.LandscapeToggleListener;
import listeners.SignInClickListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import toggles.ToggleIconListener;

import java.util.ArrayList;

/**
 * Passes itself to LevelListAdapter and LeaderboardAdapter as their callback through these two
 * interfaces.
 */
public class HomeActivity extends BaseActivity implements LevelListAdapter.LevelItem, LeaderboardAdapter.Listener {
    public static final int defaultIndex = 0;
    public RecyclerView imageList;
    public ImageView settingsButton;
    public LevelListAdapter imageAdapter;
    public TextView rankText;
    public TextView levelText;
    public ImageView rankImage;
    public ImageView bannerIcon;

    public LeaderboardAdapter leaderboardAdapter;

    /**
     * A null dialog field means that dialog has not been built yet; once built it is kept and
     * reused for the life of the activity.
     */
    public AlertDialog spareDialog, leaderboardDialog, loginDialog;

    public AlertDialog settingsDialog;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires; the grant result is ignored.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    public final void showLeaderboard(Account account) {

        // Once the dialog exists, later calls only show it again, so the account passed in later
        // is ignored and the adapter keeps the data it got on the first call.
        if (leaderboardDialog != null) {
            if (!leaderboardDialog.isShowing()) {
                leaderboardDialog.show();
            }
            return;
        }
        int count = 0;
        ArrayList<PlayerRecord> items = MyApplication.instance.items;
        // A null shared list is replaced by an empty one so the adapter always gets a list;
        // currentUser may still be null here.
        if(items != null){
            count = items.size();
        }else{
            items = new ArrayList<>();
        }
        PlayerRecord currentUser = MyApplication.instance.currentUser;

        leaderboardAdapter = new LeaderboardAdapter(account, items, this, currentUser);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.leaderboard_menu, null);

        RecyclerView leaderboardList = dialogView.findViewById(R.id.leaderboard_list);

        leaderboardList.setAdapter(leaderboardAdapter);

        builder.setView(dialogView);
        leaderboardDialog = builder.create();
        leaderboardDialog.setCancelable(true);
        leaderboardDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled here, and its data is read as a Google sign-in result.
        if (requestCode == 100) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnFailureListener(e -> {
            });
            MyApplication app = MyApplication.instance;
            Account account = null;
            try {
                // getResult throws ApiException when sign-in failed; the catch below shows a toast
                // and account stays null, so the leaderboard is not opened.
                app.signedInAccount = task.getResult(ApiException.class);
                if (app.signedInAccount == null) {
                    Toast.makeText(app, "Login Failed ", Toast.LENGTH_SHORT).show();
                } else {
                    // Concatenating with an empty string turns a null display name or email into
                    // the text "null" rather than a null reference.
                    String name = "" + app.signedInAccount.getDisplayName();
                    Uri uri = app.signedInAccount.getPhotoUrl();
                    String mail = "" + app.signedInAccount.getEmail();
                    account = new Account(uri, name, mail);
                    // The highest level reached, as saved in the "max" preference.
                    int max = MyApplication.instance.getIntPreference("max");
                    ArrayList<PlayerRecord> items = app.items;
                    // Re-rank every entry and pick out the signed-in player's record
                    for (int i = 0; i < items.size(); i++) {
                        // Rank is list position plus one, so the list must already be in
                        // leaderboard order; for example, the entry at index 2 of 5 gets rank 3.
                        items.get(i).setRank(i + 1);
                        // Records are matched to the player by comparing their device field with
                        // the account email.
                        if (items.get(i).getDevice().equals("" + app.signedInAccount.getEmail())) {
                            // The local max level is copied into the record only while no current
                            // user is set, so a stored record's level is not overwritten; if
                            // several entries match, the last one becomes the current user.
                            if (app.currentUser == null) {
                                items.get(i).setMaxLevel(max);
                            }
                            app.currentUser = items.get(i);
                            app.userLiveData.postValue(app.currentUser);
                            MyApplication.saveUser(app.currentUser);
                        }
                    }
                    // With no match, a new record is ranked after everyone else and appended; with
                    // 5 entries it gets rank 6 and sits at index 5, which keeps rank equal to
                    // position plus one.
                    if (app.currentUser == null) {
                        app.currentUser = new PlayerRecord();
                        app.currentUser.setDevice(app.signedInAccount.getEmail());
                        app.currentUser.setName(app.signedInAccount.getDisplayName());
                        Uri photoUrl = app.signedInAccount.getPhotoUrl();
                        // Only the path part of the photo URL is stored, or null when the account
                        // has no photo.
                        app.currentUser.setProfile(photoUrl != null ? photoUrl.getPath() : null);
                        app.currentUser.setMaxLevel(max);
                        app.currentUser.setRank(items.size() + 1);
                        app.userLiveData.postValue(app.currentUser);
                        MyApplication.saveUser(app.currentUser);
                        items.add(app.currentUser);
                    }
                }
            } catch (ApiException e) {
                Toast.makeText(app, "Login Failed", Toast.LENGTH_SHORT).show();
                e.getLocalizedMessage();
            }
            if (account != null) {
                showLeaderboard(account);
            }
        }

    }

    public final void init() {
        // Relies on setContentView having run, since every view here is looked up in the
        // activity's layout; onCreate calls init last for that reason.
        imageList = findViewById(R.id.image_list);

        settingsButton = findViewById(R.id.setting);

        rankText = findViewById(R.id.rank_text);
        levelText = findViewById(R.id.text_level);
        rankImage = findViewById(R.id.rank_img);

        bannerIcon = findViewById(R.id.banner_icon);

        imageList.setHasFixedSize(true);
        settingsButton.setOnClickListener(v->{

            if (settingsDialog != null) {
                if (!settingsDialog.isShowing()) {
                    settingsDialog.show();
                }
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.setting_menu, null);

            // Each switch is set from its preference before its listener is attached, so the
            // initial setChecked does not fire the listener while the dialog is being built.
            SwitchCompat toggleLandscape = dialogView.findViewById(R.id.toggle_landscape);
            boolean landscape = MyApplication.instance.getBooleanPreference("landscape");
            toggleLandscape.setChecked(landscape);

            ImageView landscapeIcon = dialogView.findViewById(R.id.btn_landscape);
            if (landscape) {
                landscapeIcon.setImageResource(R.drawable.landscape_icon);
            } else {
                landscapeIcon.setImageResource(R.drawable.portrait_icon);
            }
            // The landscape switch gets the activity as well as the icon, while the music switch
            // below gets only its icon.
            toggleLandscape.setOnCheckedChangeListener(new LandscapeToggleListener(HomeActivity.this, landscapeIcon));

            boolean music = MyApplication.instance.getBooleanPreference("music");
            SwitchCompat toggleMusic = dialogView.findViewById(R.id.toggle_music);
            toggleMusic.setChecked(music);
            ImageView musicIcon = dialogView.findViewById(R.id.btn_music);
            if (music) {
                musicIcon.setImageResource(R.drawable.ic_sound_enabled);
            } else {
                musicIcon.setImageResource(R.drawable.ic_sound_off);
            }
            toggleMusic.setOnCheckedChangeListener(new ToggleIconListener(musicIcon, 1));

            builder.setView(dialogView);
            settingsDialog = builder.create();
            settingsDialog.setCancelable(true);
            settingsDialog.show();
        });

        // At start the banner is hidden in landscape and shown in portrait; any other orientation
        // value leaves it as the layout set it.
        int orientation = getResources().getConfiguration().orientation;
        if (bannerIcon != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && bannerIcon.getVisibility() == View.VISIBLE) {
                bannerIcon.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT && bannerIcon.getVisibility() != View.VISIBLE) {
                bannerIcon.setVisibility(View.VISIBLE);
            }
        }
        LinearLayout cardLayout = findViewById(R.id.leaderboard_card);
        cardLayout.setOnClickListener(v -> {
            // A signed-in user goes straight to the leaderboard, built from the Google account's
            // name, photo and email.
            if (MyApplication.instance.signedInAccount != null) {
                String name = "" + MyApplication.instance.signedInAccount.getDisplayName();
                Uri uri = MyApplication.instance.signedInAccount.getPhotoUrl();
                String mail = "" + MyApplication.instance.signedInAccount.getEmail();
                Account account = new Account(uri, name, mail);
                showLeaderboard(account);

            } else {
                // Without a signed-in account, a login dialog is shown instead, and its Google row
                // starts sign-in through SignInClickListener.
                if (loginDialog != null) {
                    if (!loginDialog.isShowing()) {
                        loginDialog.show();
                    }
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
                @SuppressLint("InflateParams") View bottomSheetView = getLayoutInflater().inflate(R.layout.login_bottom_sheet, null);

                SignInButton signInButton = bottomSheetView.findViewById(R.id.signIn);
                LinearLayout googleLayout = bottomSheetView.findViewById(R.id.google_layout);
                googleLayout.setOnClickListener(new SignInClickListener(HomeActivity.this, signInButton));

                builder.setView(bottomSheetView);
                loginDialog = builder.create();
                loginDialog.setCancelable(true);
                loginDialog.show();

            }
        });

        // The observer is tied to this activity's lifecycle and reruns on every post, for example
        // the one from onActivityResult. The rank and profile photo appear only when both a record
        // and a signed-in account exist; otherwise the card shows "login" with the default image.
        MyApplication.instance.userLiveData.observe(this, user -> {
            if (user != null && MyApplication.instance.signedInAccount != null) {
                rankText.setText("" + user.getRank());
                rankText.setTextSize(25);
                Glide.with(this).load(MyApplication.instance.signedInAccount.getPhotoUrl()).into(rankImage);
            } else {
                rankText.setText("login");
                rankText.setTextSize(18);
                Glide.with(this).load(R.drawable.default_profile).into(rankImage);
            }
        });

        // The adapter gets this activity as its LevelItem callback.
        imageAdapter = new LevelListAdapter(this);
        imageList.setAdapter(imageAdapter);

    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        if (bannerIcon != null) {
            // Unlike init, every orientation other than landscape shows the banner here.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bannerIcon.setVisibility(View.GONE);
            } else {
                bannerIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Music is paused whenever the screen leaves the foreground and brought back by
        // updateMusic in onResume.
        MyApplication.instance.pauseMusic();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (imageAdapter != null) {
            // The unlock state is read again and the whole list redrawn each time the screen
            // returns to the foreground.
            imageAdapter.updateUnlockState();
            imageAdapter.notifyDataSetChanged();
        }

        if(levelText != null){
            int max = MyApplication.instance.getIntPreference("max");
            // The level is padded to two digits: a max of 7 shows "level 07", and 12 shows "level
            // 12".
            levelText.setText(String.format("level %02d",max));
        }

        MyApplication.instance.updateMusic();
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Fragments on the back stack are popped first; only with an empty stack does back leave,
        // after which ThankYouActivity is started and this activity finished.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            super.onBackPressed();
            Intent intent = new Intent(HomeActivity.this,ThankYouActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate, which sets the flag to true.
        MyApplication.instance.isAppVisible = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.instance.isAppVisible = true;
        MyApplication.instance.getBooleanPreference("music");

        // Hands the AdMob settings from AdsManager's remote config to AdmobManager.
        AdmobManager.getInstance().setConfig(AdsManager.getInstance().remoteConfig.admobConfig);

        boolean landscape = MyApplication.instance.getBooleanPreference("landscape");
        // The orientation is requested before setContentView, from the "landscape" preference that
        // the settings switch controls.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_home);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 on, so older versions skip
        // the request. It is launched only when not yet granted and no rationale is due.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                if(!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }

        // Request the review flow and show it once it is ready
        ReviewManager reviewClient = ReviewManagerFactory.create(this);
        // The review dialog is launched only if the review request succeeded; a failed request is
        // dropped silently.
        reviewClient.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewClient.launchReviewFlow(this, task.getResult());
            }
        });

        init();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles request code 1, a storage permission request; an empty grant array means the
        // request was cancelled and is treated like a denial.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // PERMISSION_DENIED or request cancelled
                // If we should give explanation of requesting permission
                if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    // User selected the Never Ask Again Option Change settings in app settings manually
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
                    // The Settings action opens this app's system details page, where the user can
                    // grant the permission by hand.
                    snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package scheme with this app's package name selects which app's
                            // details page opens.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    snackbar.show();
                } else {
                    // When a rationale may still be shown, a short toast gives the same message
                    // instead of the snackbar.
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.message_no_storage_permission_snackbar), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
