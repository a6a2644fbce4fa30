/*
 * Handles a tap on one level-group row. A locked group does nothing, while an unlocked one adds a
 * LevelsFragment for that group into R.id.container. The fragment is added on top of the list
 * rather than replacing it, and it is pushed on the back stack, so Back pops it and the list shows
 * again.
 */
package app.challenge.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalvovel.spotthedifferences.R;

import fragments.LevelsFragment;
import q5.LevelGroup;

/**
 * A tap on a level-group row. An unlocked group opens its level grid (LevelsFragment) over the
 * list, on the fragment back stack; a locked group does not open.
 */
public final class LevelGroupClickListener implements View.OnClickListener {
    public final LevelListAdapter adapter;
    public final LevelGroup group;
    public final int position;
    public final LevelListAdapter.LevelViewHolder holder;

    public LevelGroupClickListener(LevelListAdapter adapter, LevelGroup group, int position, LevelListAdapter.LevelViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!group.unlocked) {
            return;
        }
        // Requires the adapter's listener to be the hosting FragmentActivity; any other listener
        // type fails this cast.
        FragmentActivity activity = (FragmentActivity) adapter.listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LevelsFragment.newInstance(group))
                .addToBackStack(null)
                .commit();
    }
}
