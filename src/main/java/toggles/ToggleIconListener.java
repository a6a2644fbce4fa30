/*
 * Reacts to a settings switch by storing the new state, showing the matching icon and applying it
 * at once, so the setting, the icon and the music change together.
 */
package toggles;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

/**
 * A settings switch with an icon. Mode 1 is music: it stores "music", shows the sound icon for the
 * state and starts or pauses the music through MyApplication.updateMusic.
 */
public class ToggleIconListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageView icon;
    public final int mode;

    public ToggleIconListener(ImageView icon, int mode) {
        this.icon = icon;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any mode other than 1 does nothing here, so such a switch changes neither a preference
        // nor its icon.
        if (mode == 1) {
            MyApplication.instance.setBooleanPreference("music", isChecked);
            icon.setImageResource(isChecked ? R.drawable.ic_sound_enabled : R.drawable.ic_sound_off);
            MyApplication.instance.updateMusic();
        }
    }
}
