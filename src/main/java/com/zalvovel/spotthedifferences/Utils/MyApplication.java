/*
 * Application subclass that sets up app-wide state when the process starts and keeps it in public
 * fields for the rest of the app: the Google sign-in client and current player, a LiveData of that
 * player, the level groups used for level lookup, the menu music player and the app-open ad
 * managers. onCreate works in a fixed order: it publishes the singleton, restores the signed-in
 * player, applies remote config settings and defaults read from an XML resource, loads and fetches
 * config, requests the messaging token, attaches a startup listener and prepares music. Every
 * preference getter and the setter use one private SharedPreferences file. Activity and process
 * lifecycle callbacks track currentActivity and, when the app comes back to the foreground, show
 * an app-open ad from whichever manager the ads priority allows. saveUser queues a write of a
 * player record keyed by its sanitized device string.
 */
package com.zalvovel.spotthedifferences.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import androidx.multidex.MultiDex;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.model.PlayerRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import l3.c_2;
import l3.e_2;
import l3.g_2;
import l3.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p4.i_2;
import p5.LevelRepository;
import p5.RemoteConfigFetchListener;
import p5.RemoteConfigTaskListener;

import q3.k_2;
import q3.o_2;
import q3.t0_2;

import q5.Level;
import q5.LevelGroup;
import q5.LevelGroupDetail;
import q5.LevelGroups;

import app.ads.AdsManager;

import m5.MessagingTokenListener;
import m5.NetworkUtils;
import m5.StartupHelper;
import m5.StartupListener;

import t3.l_2;

import x2.h_2;

import y3.n_2;

public class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, LifecycleObserver, AudienceNetworkAds.InitListener {
    /**
     * While null, onActivityStarted, showAppOpenAd and onStart skip every branch that uses this
     * manager.
     */
    public AppOpenAdLoader admobAppOpenManager;

    public MaxAppOpenManager maxAppOpenManager;

    /**
     * Assigned in onCreate after super.onCreate(), so it is null before that point.
     */
    public static MyApplication instance;

    public FirebaseAnalytics firebaseAnalytics;

    public boolean ready = false;
    /**
     * Its size becomes the rank of the signed-in player in onCreate.
     */
    public final ArrayList<PlayerRecord> items = new ArrayList<>();
    /**
     * Read by findLevel; while it is null every lookup returns null.
     */
    public LevelGroups levelGroups;

    public GoogleSignInClient signInClient;
    public GoogleSignInAccount signedInAccount;
    public PlayerRecord currentUser;


    public StartupHelper startupHelper;

    /**
     * Created in onCreate; it holds currentUser, which stays null when no account was signed in.
     */
    public MutableLiveData<PlayerRecord> userLiveData;


    /**
     * Replaced on each prepareMusic call, which first pauses and releases the previous player.
     */
    public MediaPlayer musicPlayer;

    /**
     * Reads the private MyPreference file; a key that was never stored yields 0.
     */
    @Override
    public int getIntPreference(String key){
        SharedPreferences prefs = getSharedPreferences("MyPreference",MODE_PRIVATE);
        return prefs.getInt(key,0);
    }
    /**
     * Maps a global level number to a Level by scanning the groups in list order; the first group
     * whose range and loaded levels cover the number wins, and null comes back when none does.
     */
    public Level findLevel(int levelCode)
    {

        if (levelGroups != null) {
            for (int i = 0; i < levelGroups.getGroups().size(); i++) {
                // For a group with first level 11 and last level 20, level 15 gives offset 4,
                // which is below the span of 10, so the group is picked; level 25 gives 14 and
                // moves on to the next group.
                if (levelCode - levelGroups.getGroups().get(i).getFirstLevel()
                        < levelGroups.getGroups().get(i).getLastLevel() - levelGroups.getGroups().get(i).getFirstLevel()+1) {

                    LevelGroup group = levelGroups.getGroups().get(i);
                    LevelGroupDetail detail = LevelRepository.getInstance().getLevelGroup(group.getGroupId());

                    // A number below the group's first level passes the check above with a
                    // negative offset, so this check skips it; it also skips groups whose detail
                    // has fewer levels loaded than the offset needs.
                    if (detail.levels != null &&
                           detail.levels.size() >  levelCode - levelGroups.getGroups().get(i).getFirstLevel() &&
                            levelCode - levelGroups.getGroups().get(i).getFirstLevel() >= 0) {
                        Level level = detail.levels.get(levelCode - levelGroups.getGroups().get(i).getFirstLevel());
                        // The returned Level is the object held in the group detail, so its number
                        // is set on that shared instance.
                        level.number = levelCode;
                        return level;
                    }
                }

            }
        }
        return null;
    }
    /**
     * Only the key music, in any case, defaults to true, so music is on until the user turns it
     * off; every other missing key reads false.
     */
    public boolean getBooleanPreference(String key){
        Log.d("status", "key :" +key);
        SharedPreferences prefs = getSharedPreferences("MyPreference",MODE_PRIVATE);
        return prefs.getBoolean(key,key.equalsIgnoreCase("music"));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run before any class from a secondary dex file is loaded, which
        // is why it sits here and not in onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    // Writes the user to the database under its device key stripped of non-alphanumeric characters
    public static void saveUser(PlayerRecord user) {
        if (user != null) {
            user.getDevice().replaceAll("[^a-zA-Z0-9]", "");
            m_2 root = g_2.a().b();
            // Every character that is not a letter or digit is removed, so a device of a.b-c
            // becomes the key abc.
            String key = user.getDevice().replaceAll("[^a-zA-Z0-9]", "");
            if (key == null) {
                throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
            }
            k_2 rootPath = root.b;
            if (rootPath.isEmpty()) {
                l_2.b(key);
            } else {
                l_2.a(key);
            }
            // The write location is the root path with the sanitized key appended as a child.
            k_2 path = rootPath.e(new k_2(key));
            o_2 repo = root.a;
            e_2 reference = new e_2(repo, path);
            n_2 priority = z1.d_2.B(path, null);
            y3.b_2 lastKey = path.j();
            // A location whose last key starts with a dot is rejected with c_2 before anything is
            // written.
            if (lastKey != null && lastKey.b.startsWith(".")) {
                throw new c_2("Invalid write location: " + path.toString());
            }
            new t0_2(path).e(user);
            Object plainValue = u3.a_2.a(user);
            l_2.c(plainValue);
            n_2 node = y3.o_2.b(plainValue, priority);
            // The write is queued on repo through l3.d_2 and saveUser returns at once; the result
            // only completes the task of source, which is not handed back to the caller.
            TaskCompletionSource source = new TaskCompletionSource<>();
            t3.j_2 completion = new t3.j_2(source);
            t3.e_2 wrappedCompletion = new t3.e_2<>(source.getTask(), completion);
            repo.k(new l3.d_2(reference, node, wrappedCompletion));
        }
    }

    /**
     * On failure the exception is printed and the app carries on without menu music.
     */
    public void prepareMusic() {
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) musicPlayer.pause();
            musicPlayer.release();
        }
        try {
            musicPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd("sound/music_menu.mp3");
            // The asset is addressed by offset and length within the APK; the descriptor is closed
            // once the player has taken it, before prepare.
            musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous, so the caller waits while the file is decoded; onCreate
            // calls this on the main thread.
            musicPlayer.prepare();
            musicPlayer.setVolume(1f, 1f);
            // With looping on, the track restarts by itself instead of ending.
            musicPlayer.setLooping(true);
            musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }
    /**
     * Brings playback in line with the music preference: when on, it creates the player if needed
     * and starts it if it is not playing; when off, it pauses a playing player.
     */
    public void updateMusic(){
        if(getBooleanPreference("music")){
            if(musicPlayer == null)
            {
                prepareMusic();
                if(musicPlayer!=null)
                    if(!musicPlayer.isPlaying())  musicPlayer.start();
            }else {
                if(!musicPlayer.isPlaying()) {
                    if(musicPlayer!=null)
                        if(!musicPlayer.isPlaying())
                            musicPlayer.start();
                }
            }

        }else {
            if(musicPlayer!=null)
                if(musicPlayer.isPlaying()) pauseMusic();
        }
    }
    public void pauseMusic(){
        if(musicPlayer!=null)
            if(musicPlayer.isPlaying()) musicPlayer.pause();
    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/zalvovel/spotthedifferences/Utils/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // isAppVisible comes from BaseApplication and gates the app-open ad logic in onStart.
        isAppVisible = false; // Initialize it to false
        userLiveData  = new MutableLiveData<>();
        // postValue is asynchronous; when an account exists the second post below comes before the
        // main loop runs, so observers see only the player and not this null.
        userLiveData.postValue(currentUser);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        instance = this;
        // Reads 0 when max was never stored.
        int maxLevel = getIntPreference("max");
        // An ID token for the server client id from resources is requested along with the email.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, signInOptions);
        // Returns null when no account is cached, and then currentUser stays null.
        signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signedInAccount != null) {
            currentUser = new PlayerRecord();
            // The email becomes the device string, which saveUser later turns into the database
            // key.
            currentUser.setDevice(signedInAccount.getEmail());
            currentUser.setName(signedInAccount.getDisplayName());
            // Only the path part of the photo URL is kept.
            currentUser.setProfile(signedInAccount.getPhotoUrl() != null ? signedInAccount.getPhotoUrl().getPath() : null);
            currentUser.setMaxLevel(maxLevel);
            currentUser.setRank(items.size());
            userLiveData.postValue(currentUser);
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Remote config
        l2.e_2.g(this);
        LevelRepository remoteConfigHelper = LevelRepository.getInstance();
        l2.e_2.g(this);
        LevelRepository.remoteConfig = l2.e_2.d().c(s4.m_2.class).c();
        // The settings carry 3600 in field a and are applied on executor remoteConfig.c through
        // Tasks.call, so they may take effect after onCreate returns.
        s4.j_2.a_2 settingsBuilder = new s4.j_2.a_2();
        settingsBuilder.a = 3600L;
        s4.j_2 settings = new s4.j_2(settingsBuilder);
        s4.e_2 remoteConfig = LevelRepository.remoteConfig;
        Tasks.call(remoteConfig.c, new i_2(remoteConfig, settings, 1));

        // Read the key/value entries of remote_config_defaults.xml
        s4.e_2 config = LevelRepository.remoteConfig;
        Context configContext = config.a;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String entryKey = null;
                String entryValue = null;
                // tag holds the name of the element just opened, and entryKey and entryValue
                // collect the text of key and value until the closing entry tag.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // For an entry of key k and value v the map gets k to v; a later entry
                        // with the same key overwrites the earlier one, and an entry lacking
                        // either part is dropped with a warning.
                        if (xml.getName().equals("entry")) {
                            if (entryKey != null && entryValue != null) {
                                defaults.put(entryKey, entryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            entryKey = null;
                            entryValue = null;
                        }
                        // Clearing tag at every end tag means text after a closing key or value is
                        // not taken as part of it.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals("key")) {
                            entryKey = xml.getText();
                        } else if (tag.equals("value")) {
                            entryValue = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            new JSONObject();
            // The parsed map is wrapped as a JSON object with empty array and object parts and 0
            // as the last value.
            t4.c_2 container = new t4.c_2(new JSONObject(defaults), t4.c_2.g, new JSONArray(), new JSONObject(), 0L);
            // Applied asynchronously, with RemoteConfigTaskListener running on h_2.INSTANCE once
            // the container is accepted.
            config.f.d(container).onSuccessTask(h_2.INSTANCE, new RemoteConfigTaskListener());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        remoteConfigHelper.loadConfig();
        try {
            // The fetch only starts when a network is available; any exception while starting it
            // is dropped, and the app runs on the loaded config.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                LevelRepository.remoteConfig.a().addOnCompleteListener(new RemoteConfigFetchListener(remoteConfigHelper))
                        .addOnFailureListener(new RemoteConfigTaskListener());
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Messaging token
        FirebaseMessaging messaging;
        // The FirebaseMessaging instance is read under a lock on its class.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(l2.e_2.d());
        }
        i4.a_2 instanceId = messaging.b;
        Task tokenTask;
        // When messaging.b is null, the token task is completed by work posted to executor
        // messaging.h; either way MessagingTokenListener receives the outcome.
        if (instanceId != null) {
            tokenTask = instanceId.a();
        } else {
            TaskCompletionSource tokenSource = new TaskCompletionSource<>();
            messaging.h.execute(new androidx.browser.trusted.g_2(messaging, tokenSource, 17));
            tokenTask = tokenSource.getTask();
        }
        tokenTask.addOnCompleteListener(new MessagingTokenListener());

        e_2 reference = g_2.a().b();
        // StartupListener gets both this application and the reference it is attached to.
        reference.a(new StartupListener(this, reference));
        // The player is only prepared here; playback starts through updateMusic.
        prepareMusic();

    }
    /**
     * Does nothing until onCreate has set firebaseAnalytics; otherwise it sends a select_content
     * event carrying content_type.
     */
    public void logContentSelected(String content_type){
        if(firebaseAnalytics !=null)
        {
            Bundle params = new Bundle();
            params.putString("content_type", content_type);
            firebaseAnalytics.a.zzx("select_content", params);
            Log.d("eventFirebase",content_type + "");
        }
    }
    /**
     * The write is applied asynchronously, but later reads through getBooleanPreference see the
     * new value; a null value throws NullPointerException on unboxing.
     */
    public void setBooleanPreference(String key,Boolean value){
        //A private mode as second parameter
        SharedPreferences pref = getSharedPreferences("MyPreference", MODE_PRIVATE);

        //Editor for Shared preferences
        SharedPreferences.Editor editor = pref.edit();

        //Inserting key & value in shared preferences object
        editor.putBoolean(key, value);

        //Save the changes to SharedPreferences
        editor.apply();
    }
    // Store the current activity to show the ad
    public Activity currentActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * currentActivity is updated when the app-open manager is set and no app-open ad is showing,
     * or when the max manager is set and one is; otherwise it keeps its previous value, which
     * stays null until one of these cases occurs.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (admobAppOpenManager != null && !isAppOpenAdShowing) {
            // Save reference to the current activity
            currentActivity = activity;
        }else if(maxAppOpenManager != null && isAppOpenAdShowing)
        {
            currentActivity = activity;
        }
    }



    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }



    /**
     * The app-open manager is used when its priority flag is on and it exists; otherwise the max
     * manager is used when it exists and its flag is on, and with neither nothing is shown.
     */
    private void showAppOpenAd() {
        if (AdsManager.getInstance().adsPriority.getAdmobAppOpenAds() && admobAppOpenManager != null) {
            admobAppOpenManager.showAdIfAvailable(currentActivity);
        } else if (maxAppOpenManager != null && AdsManager.getInstance().adsPriority.getMaxAppOpenAds()) {
            maxAppOpenManager.showOrLoadAd();
        }
    }


    /**
     * Runs when the observed owner starts; it only acts once the app is visible and an activity
     * has been stored.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Show app open ad if the app is becoming foreground and an ad is available
        if (isAppVisible && currentActivity != null ) {
            ActivityManager.RunningAppProcessInfo appProcessInfo =
                    new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // The process counts as foreground at FOREGROUND or VISIBLE importance, and then the
            // ad is shown at once.
            boolean isInForeground = (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

            if (isInForeground) {
                showAppOpenAd();
            } else {
                // Otherwise the attempt is retried after 1000 ms on the looper of the thread
                // calling onStart, using whatever currentActivity is by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay can outlast visibility or overlap another ad, so both are
                        // checked again before the ad is shown on the activity's UI thread.
                        if(isAppVisible && !isAppOpenAdShowing)
                            currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean admobAppOpenAds = AdsManager.getInstance().adsPriority.getAdmobAppOpenAds();
                                // When the app-open flag is on but its manager is null, control
                                // falls through to the max manager, as in showAppOpenAd.
                                if(admobAppOpenAds)
                                {
                                    if(admobAppOpenManager!=null) {
                                        admobAppOpenManager.showAdIfAvailable(currentActivity);
                                        return;
                                    }
                                }
                                if(maxAppOpenManager!=null && AdsManager.getInstance().adsPriority.getMaxAppOpenAds())  maxAppOpenManager.showOrLoadAd();
                            }
                        });
                    }
                },1000);

            }
        }
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * These owner callbacks only forward to the empty defaults of DefaultLifecycleObserver.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Logs the message of the result handed to this init listener.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult audienceNetworkAds) {
        Log.d("FBAudienceNetwork", audienceNetworkAds.getMessage());
    }


}
