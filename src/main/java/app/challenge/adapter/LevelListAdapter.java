/*
 * Builds the scrolling list of level groups, inserting native ad rows between them and showing a
 * single loading row until group data is supplied. The constructor registers the adapter as the
 * application's startupHelper and fills the list at once if levelGroups is already present.
 * setLevels rebuilds the rows, then updateUnlockState marks groups unlocked from the stored "max"
 * preference before the view refreshes. A group row picks one of three looks from its unlock flag
 * and whether a later group is also unlocked. An ad row is filled from a cached AdMob native ad or
 * falls back to a MAX native ad.
 */
package app.challenge.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.smhubads.ads.admob.TemplateView;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import admob.AdTemplateStyle;
import admob.AdmobManager;
import app.ads.AdsManager;
import app.ads.BaseActivity;
import listeners.LevelsListener;
import q5.LevelGroup;
import q5.LevelGroups;

import java.util.ArrayList;

public final class LevelListAdapter extends RecyclerView.Adapter implements LevelsListener {
    /**
     * Holds mixed row data: LevelGroup objects, the "AD" marker string and, before data arrives,
     * the "loading" string that maps to view type 1.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Must also be a BaseActivity, because ad rows cast it to one to host and load native ads.
     */
    public final LevelItem listener;

    public LevelListAdapter(LevelItem levelItem) {
        this.listener = levelItem;
        // Placeholder row kept until setLevels clears the list.
        items.add("loading");
        MyApplication.instance.startupHelper = this;
        if (MyApplication.instance.levelGroups != null) {
            setLevels(MyApplication.instance.levelGroups);
        }
    }

    public final void setLevels(LevelGroups levelGroupList) {
        items.clear();
        for (int i = 0; i < levelGroupList.getGroups().size(); i++) {
            // Inserts an ad row before every even group index except the first; five groups give
            // g0, g1, AD, g2, g3, AD, g4.
            if (i % 2 == 0 && i != 0) {
                items.add("AD");
            }
            items.add(levelGroupList.getGroups().get(i));
        }
        updateUnlockState();
        notifyDataSetChanged();
    }

    public final void updateUnlockState() {
        int max = MyApplication.instance.getIntPreference("max");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof LevelGroup) {
                LevelGroup group = (LevelGroup) items.get(i);
                // A group counts as unlocked once the stored maximum reaches the level just before
                // its first one. With max 20, a group starting at 21 unlocks while one starting at
                // 22 stays locked. Groups are never re-locked here.
                if (max >= group.getFirstLevel() - 1) {
                    if (!group.unlocked) {
                        group.unlocked = true;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a group, type 2 an ad row matched case-insensitively on "AD", and anything
        // else, such as the loading string, is type 1.
        if (items.get(position) instanceof LevelGroup) {
            return 0;
        } else if (items.get(position) instanceof String && items.get(position).toString().equalsIgnoreCase("AD")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (items.get(position) instanceof LevelGroup && baseViewHolder instanceof LevelViewHolder) {
            LevelViewHolder levelViewHolder = (LevelViewHolder) baseViewHolder;
            LevelGroup group = (LevelGroup) items.get(position);
            levelViewHolder.levelPointer.setText(group.getFirstLevel() + " - " + group.getLastLevel());
            levelViewHolder.itemView.setOnClickListener(new LevelGroupClickListener(this, group, position, levelViewHolder));

            if (group.unlocked) {
                // The last unlocked group is the one to play next
                boolean isNextToPlay = true;
                // Scans every later row for another unlocked group, so each bind costs time in
                // proportion to the rows after it; the log line runs only for locked groups passed
                // along the way.
                if (position < items.size() - 1) {
                    for (int i = position + 1; i < items.size(); i++) {
                        if (items.get(i) instanceof LevelGroup) {
                            LevelGroup nextGroup = (LevelGroup) items.get(i);
                            if (nextGroup.unlocked) {
                                isNextToPlay = false;
                                break;
                            }
                            Log.d("status", "isLast  currentPos:" + i + ",false" + position);
                        }
                    }
                }

                // The latest unlocked group shows the animated play button; earlier unlocked
                // groups show "Completed".
                if (isNextToPlay) {
                    levelViewHolder.lockContainer.setVisibility(View.GONE);
                    levelViewHolder.levelText.setVisibility(View.INVISIBLE);
                    levelViewHolder.playButton.setVisibility(View.INVISIBLE);
                    levelViewHolder.playGif.setVisibility(View.VISIBLE);
                } else {
                    levelViewHolder.lockContainer.setVisibility(View.GONE);
                    levelViewHolder.levelText.setVisibility(View.VISIBLE);
                    levelViewHolder.playButton.setVisibility(View.VISIBLE);
                    levelViewHolder.playGif.setVisibility(View.INVISIBLE);
                    levelViewHolder.levelText.setText("Completed");
                }

            } else {
                // Locked groups show the lock over a "Play Now" label.
                levelViewHolder.levelText.setVisibility(View.VISIBLE);
                levelViewHolder.playButton.setVisibility(View.VISIBLE);
                levelViewHolder.lockContainer.setVisibility(View.VISIBLE);
                levelViewHolder.playGif.setVisibility(View.INVISIBLE);
                levelViewHolder.levelText.setText("Play Now");
            }
        } else if (items.get(position) instanceof String && items.get(position).toString().equalsIgnoreCase("AD")) {

            RelativeLayout relativeLayout = ((AdViewHolder) baseViewHolder).adView;

            ((BaseActivity) listener).nativeAdContainer = relativeLayout;

            AdsManager adsManager = AdsManager.getInstance();

            BaseApplication application = BaseApplication.getInstance();
            String screenName = BaseApplication.getInstance().fragmentTag;
            // Native ads are switched per screen by a preference keyed on "NATIVE_" plus the
            // current fragment tag, and count as allowed when the key is absent.
            boolean nativeAllowed = application.preferences.getBoolean("NATIVE_" + screenName, true);

            // When native ads are off for this screen or AdMob native is not preferred, the row
            // goes to the MAX native ad path and nothing else happens.
            if (!(nativeAllowed && adsManager.adsPriority.getAdmobNativeAds())) {
                adsManager.showMaxNativeAd(relativeLayout, ((BaseActivity) listener));
                return;
            }

            AdmobManager admobManager = AdmobManager.getInstance();
            String admobNativeId = adsManager.remoteConfig.admobNativeId;

            admobManager.activity = ((BaseActivity) listener);
            // A cached AdMob ad is placed into the template inside the container, then cleared so
            // no other row reuses it, and a new one is requested for the next ad row.
            if (admobManager.nativeAd != null) {
                View view = ((BaseActivity) listener).nativeAdContainer;
                if (view != null) {
                    try {
                        TemplateView showTemplateView = view.findViewById(R.id.my_template);
                        // Without the template view the row stays empty and no reload is
                        // requested.
                        if (showTemplateView == null) return;

                        if (showTemplateView.getVisibility() != View.VISIBLE) {
                            showTemplateView.setVisibility(View.VISIBLE);
                        }
                        showTemplateView.setStyles(new AdTemplateStyle());
                        showTemplateView.setNativeAd(admobManager.nativeAd);
                        admobManager.nativeAd = null;
                        admobManager.loadNativeAd(((BaseActivity) listener), admobNativeId);
                    } catch (Exception exception) {
                        // Any failure while filling the template is dropped and the row is left as
                        // it is.
                        exception.getLocalizedMessage();
                    }
                    return;
                }
            }
            // Reached when no AdMob ad is cached or the container is null; the row shows a MAX
            // native ad, and an AdMob load starts only if none is cached.
            adsManager.showMaxNativeAd(relativeLayout, ((BaseActivity) listener));
            if (admobManager.nativeAd == null) {
                admobManager.loadNativeAd(((BaseActivity) listener), admobNativeId);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 and any unknown type both fall through to the group row layout.
        if (viewType == 1) {
            return new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_list_loading, viewGroup, false));
        } else if (viewType == 2) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_key, viewGroup, false));
        }
        return new LevelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_key_view, viewGroup, false));
    }

    public final class LevelViewHolder extends BaseViewHolder {
        public final ImageView playButton;
        public final ImageView playGif;
        public final TextView levelText;
        public final TextView levelPointer;
        public final RelativeLayout lockContainer;

        public LevelViewHolder(@NonNull View view) {
            super(view);
            this.playButton = view.findViewById(R.id.play_button);
            this.playGif = view.findViewById(R.id.play_gif);
            this.levelText = view.findViewById(R.id.open_level_text);
            this.levelPointer = view.findViewById(R.id.level_pointer);
            this.lockContainer = view.findViewById(R.id.lock_container);
            // Both images load once when the holder is created, so rebinding only toggles their
            // visibility.
            Glide.with(playGif).load(R.raw.btn_play_now).into(playGif);
            Glide.with(playButton).load(R.drawable.level_text).into(playButton);
        }
    }

    public final class AdViewHolder extends BaseViewHolder {
        public final RelativeLayout adView;

        public AdViewHolder(@NonNull View view) {
            super(view);
            this.adView = view.findViewById(R.id.ad_view);
        }
    }

    /**
     * Plain holder used as is for the loading row, and the base type that onBindViewHolder casts
     * to.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Has no methods; the adapter relies on the implementing object being a BaseActivity.
     */
    public interface LevelItem {
    }
}
