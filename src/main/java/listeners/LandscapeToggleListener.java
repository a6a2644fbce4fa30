/*
 * Handles a change of the landscape switch: the choice is saved as the "landscape" boolean
 * preference, then the icon and the requested orientation are set to match, landscape when checked
 * and portrait when not.
 */
package listeners;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;

/**
 * The settings dialog's landscape switch: stores "landscape", shows the matching icon and fixes the
 * orientation the way HomeActivity.onCreate does.
 */
public class LandscapeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    /**
     * The dialog's icon that shows the current orientation choice.
     */
    public final ImageView icon;

    public LandscapeToggleListener(HomeActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written before the orientation request, which can make Android recreate the activity, so
        // the saved value is in place before any recreation.
        MyApplication.instance.setBooleanPreference("landscape", isChecked);
        if (isChecked) {
            icon.setImageResource(R.drawable.landscape_icon);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            icon.setImageResource(R.drawable.portrait_icon);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
