/*
 * Binds a page of levels to grid cells, each showing the level number, two Glide-loaded images and
 * one of four lock states. The level number comes from startLevel plus the adapter position. The
 * unlocked limit is read from the "max" preference on every bind, so a cell reflects the stored
 * progress at the moment it is bound. Each cell gets a new LevelClickListener carrying the same
 * level and limit, so tap behaviour matches what the cell shows.
 */
package app.challenge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import java.util.List;

import app.ads.BaseActivity;
import q5.Level;

public final class LevelGridAdapter extends RecyclerView.Adapter {
    /**
     * Level number of the cell at position 0; displayed numbers are derived from it, not read from
     * the Level objects.
     */
    public final int startLevel;
    public final List<Level> levels;
    public final BaseActivity context;
    /**
     * Must be a LevelsFragment at runtime, since both click paths cast it to one before launching
     * the player.
     */
    public final LevelNavigator navigator;

    public LevelGridAdapter(BaseActivity context, List<Level> list, LevelNavigator navigator, int startLevel) {
        this.startLevel = startLevel;
        this.levels = list;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public final int getItemCount() {
        return levels.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
        // For example, startLevel 21 at position 3 gives level 24.
        int level = startLevel + position;
        gridViewHolder.levelNum.setText(level + "");
        ImageView imageView = gridViewHolder.image;
        Glide.with(imageView).load(levels.get(position).imageUrl1).into(imageView);
        ImageView overlayView = gridViewHolder.overlay;
        Glide.with(overlayView).load(levels.get(position).imageOverlay).into(overlayView);

        // Read on each bind rather than cached, so rebinding after progress changes refreshes the
        // lock states.
        int unlockedUpTo = MyApplication.instance.getIntPreference("max");
        gridViewHolder.itemView.setOnClickListener(new LevelClickListener(this, level, unlockedUpTo, position));


        // Each branch sets the lock views explicitly because recycled holders keep whatever
        // visibility the previous cell left. With max 22, levels up to 22 show no lock, 23 shows
        // the play icon, 24 shows the lock with the ad label, and 25 or above shows the lock
        // alone.
        if (level <= unlockedUpTo) {
            gridViewHolder.lockContainer.setVisibility(View.GONE);
            gridViewHolder.lockVisibility.setVisibility(View.GONE);
            gridViewHolder.adText.setVisibility(View.GONE);

        } else if (level == unlockedUpTo + 1) {
            gridViewHolder.lockContainer.setVisibility(View.VISIBLE);
            if (gridViewHolder.adText.getVisibility() != View.GONE)
                gridViewHolder.adText.setVisibility(View.GONE);
            if (gridViewHolder.lockVisibility.getVisibility() != View.GONE)
                gridViewHolder.lockVisibility.setVisibility(View.GONE);
            gridViewHolder.unlockIcon.setImageResource(R.drawable.play_button);
        } else if (level == unlockedUpTo + 2) {
            gridViewHolder.lockContainer.setVisibility(View.VISIBLE);
            gridViewHolder.lockVisibility.setVisibility(View.VISIBLE);
            if (gridViewHolder.adText.getVisibility() != View.VISIBLE)
                gridViewHolder.adText.setVisibility(View.VISIBLE);
            gridViewHolder.unlockIcon.setImageResource(R.drawable.ic_lock);
        } else {
            gridViewHolder.lockContainer.setVisibility(View.VISIBLE);
            gridViewHolder.lockVisibility.setVisibility(View.VISIBLE);
            if (gridViewHolder.adText.getVisibility() != View.GONE)
                gridViewHolder.adText.setVisibility(View.GONE);
            gridViewHolder.unlockIcon.setImageResource(R.drawable.ic_lock);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent without attaching, since RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.level_item_view, viewGroup, false);
        return new GridViewHolder(view);
    }

    /**
     * Looks up the cell's views once, so binds do not repeat findViewById.
     */
    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView unlockIcon;
        public final View lockVisibility;
        public final TextView adText;
        public final ImageView overlay;
        public final ImageView image;
        public final TextView levelNum;
        public final RelativeLayout lockContainer;

        public GridViewHolder(@NonNull View view) {
            super(view);
            this.unlockIcon = view.findViewById(R.id.unlock);
            this.lockVisibility = view.findViewById(R.id.lock_visibility);
            this.adText = view.findViewById(R.id.text_ad);
            this.overlay = view.findViewById(R.id.overlay);
            this.image = view.findViewById(R.id.image);
            this.levelNum = view.findViewById(R.id.level_num);
            lockContainer = view.findViewById(R.id.lock_container);
        }
    }

    /**
     * Has no methods; click handlers cast the navigator to LevelsFragment to reach the fragment.
     */
    public interface LevelNavigator {
    }
}
