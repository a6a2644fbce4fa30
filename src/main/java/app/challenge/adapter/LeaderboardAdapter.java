/*
 * Binds each PlayerRecord to a leaderboard row showing its rank, name, formatted level and photo.
 * A row is the current player's when currentUser has a non-null device equal to the record's
 * device. That row gets the accent background and, if the account has a photo, that photo through
 * Glide. Every other row gets the surface background and the default picture.
 */
package app.challenge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.model.Account;
import com.zalvovel.spotthedifferences.model.PlayerRecord;

import java.util.ArrayList;

/**
 * Leaderboard rows: rank, name, level and photo of each player record. The signed-in player's row
 * (matched by device, which holds the email) is marked and shows the account's photo; the other
 * rows show the default picture.
 */
public final class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.RecordViewHolder> {
    public final Account account;
    public final ArrayList<PlayerRecord> items;
    public final Listener listener;
    /**
     * May be null; in that case no row is marked as current.
     */
    public final PlayerRecord currentUser;

    public LeaderboardAdapter(Account account, ArrayList<PlayerRecord> items, Listener listener, PlayerRecord currentUser) {
        this.account = account;
        this.items = items;
        this.listener = listener;
        this.currentUser = currentUser;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        PlayerRecord record = items.get(position);
        // With a null currentUser or a null device no row is marked. A non-null device compared
        // through equals also copes with a record whose device is null.
        boolean isCurrent = currentUser != null && currentUser.getDevice() != null
                && currentUser.getDevice().equals(record.getDevice());
        // Concatenating with an empty string passes text to setText, so a numeric rank is not
        // taken as a resource id.
        holder.rank.setText("" + record.getRank());
        holder.name.setText(record.getName());
        // %02d pads to two digits: a max level of 5 shows as "level 05", and 12 shows as "level
        // 12".
        holder.level.setText(String.format("level %02d", record.getMaxLevel()));
        holder.itemView.setBackgroundResource(isCurrent ? R.color.accent : R.color.surface);
        // Both branches load into the photo view, so a recycled row never keeps another player's
        // picture.
        if (isCurrent && account.getPhoto() != null) {
            Glide.with(holder.photo).load(account.getPhoto()).into(holder.photo);
        } else {
            Glide.with(holder.photo).load(R.drawable.default_profile).into(holder.photo);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Implemented by the screen that shows the leaderboard. */
    public interface Listener {
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final TextView name;
        public final TextView level;
        public final ImageView photo;

        public RecordViewHolder(@NonNull View view) {
            super(view);
            this.rank = view.findViewById(R.id.leaderboard_rank);
            this.name = view.findViewById(R.id.leaderboard_name);
            this.level = view.findViewById(R.id.leaderboard_level);
            this.photo = view.findViewById(R.id.leaderboard_photo);
        }
    }
}
