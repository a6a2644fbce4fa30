/*
 * Shows one indicator per entry of a shared list of booleans, coloured found when an entry is true
 * and not found when false. The list is kept by reference. ButtonClickListener's restart resets it
 * in place with Collections.fill and then notifies, and its reward path reads the list to pick the
 * first unfound difference.
 */
package app.challenge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.spotthedifferences.R;

import java.util.List;

/** One indicator per difference of a level, filled once that difference is found. */
public class CompletionAdapter extends RecyclerView.Adapter<CompletionAdapter.IndicatorHolder> {

    public final List<Boolean> completed;

    public CompletionAdapter(List<Boolean> completed) {
        this.completed = completed;
    }

    @NonNull
    @Override
    public IndicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndicatorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.completion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorHolder holder, int position) {
        // The colour goes on the inner indicator view, not the row itself. It is resolved to a
        // colour int through that view's context, because setBackgroundColor takes a colour value,
        // not a resource id.
        View indicator = holder.itemView.findViewById(R.id.completion_indicator);
        indicator.setBackgroundColor(ContextCompat.getColor(indicator.getContext(),
                completed.get(position) ? R.color.found : R.color.not_found));
    }

    @Override
    public int getItemCount() {
        return completed.size();
    }

    public static class IndicatorHolder extends RecyclerView.ViewHolder {
        public IndicatorHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
