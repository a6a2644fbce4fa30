/*
 * Shows a row of indicators, one per Hotspot in the shared list, each painted with the found or
 * not-found colour. The list is held by reference. A caller can flip a Hotspot's found flag and
 * then notify the adapter, and the next bind shows the change; ChallengeClickListener's restart
 * does exactly this.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.spotthedifferences.R;

import java.util.List;

import models.Hotspot;

/** One indicator per difference of a multi challenge, coloured by whether it has been found. */
public class DifferenceAdapter extends RecyclerView.Adapter<DifferenceAdapter.IndicatorHolder> {

    /**
     * This is the caller's own list, not a copy, and its size is the item count.
     */
    public final List<Hotspot> items;

    public DifferenceAdapter(List<Hotspot> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public IndicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndicatorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.difference_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorHolder holder, int position) {
        // The colour is read from the flag only at bind time, so a row keeps its old colour until
        // it is rebound after a change.
        holder.itemView.setBackgroundResource(items.get(position).found ? R.color.found : R.color.not_found);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class IndicatorHolder extends RecyclerView.ViewHolder {
        public IndicatorHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
