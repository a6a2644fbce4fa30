/*
 * Shows one level group's levels in a three-column grid. newInstance stores only the group id and
 * the first level number in the arguments. onCreateView looks the group up again through
 * LevelRepository, so the group must be present there whenever the view is made, including after
 * the fragment is recreated.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.spotthedifferences.R;

import app.ads.BaseActivity;
import app.challenge.adapter.LevelGridAdapter;
import p5.LevelRepository;
import q5.LevelGroup;

/** The level grid of one group, shown over the Home list. */
public class LevelsFragment extends Fragment implements LevelGridAdapter.LevelNavigator {

    /**
     * Storing plain bundle values instead of the group object lets the arguments survive
     * recreation.
     */
    public static LevelsFragment newInstance(LevelGroup group) {
        Bundle args = new Bundle();
        args.putString("groupId", group.getGroupId());
        args.putInt("firstLevel", group.getFirstLevel());
        LevelsFragment fragment = new LevelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_levels, container, false);
        Bundle args = requireArguments();
        RecyclerView grid = view.findViewById(R.id.level_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The host must be a BaseActivity, and the fragment itself serves as the grid's navigator.
        grid.setAdapter(new LevelGridAdapter((BaseActivity) requireActivity(),
                LevelRepository.getInstance().getLevelGroup(args.getString("groupId")).levels,
                this, args.getInt("firstLevel")));
        return view;
    }
}
