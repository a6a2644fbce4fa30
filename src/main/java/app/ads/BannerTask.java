package app.ads;

import android.view.ViewGroup;

import adcallbacks.BannerAction;

/**
 * A {@link BannerAction} implementation that handles the display of
 * different types of banner ads (native or standard banners) within
 * a given {@link ViewGroup} and for a specific {@link BaseActivity}.
 *
 * <p>The behavior is controlled by the {@code mode} parameter passed during construction:
 * <ul>
 *   <li>{@code 0} – Load and show a native banner ad using {@link AdsManager#loadNativeAd}</li>
 *   <li>any other value – Load and show a standard banner ad using {@link AdsManager#showBannerAd}</li>
 * </ul>
 *
 * <p>The ad is only requested while the associated activity is active.
 */
public final class BannerTask implements BannerAction {

    public final int mode;
    public final AdsManager manager;
    public final BaseActivity activity;
    public final ViewGroup container;

    /**
     * Creates a new {@code BannerTask} instance.
     *
     * @param manager the {@link AdsManager} used for ad configuration and display
     * @param activity the {@link BaseActivity} requesting the ad
     * @param container the {@link ViewGroup} where the ad will be rendered
     * @param mode which banner ad to load:
     *             <ul>
     *               <li>{@code 0} – Native banner ad</li>
     *               <li>any other value – Standard banner ad</li>
     *             </ul>
     */
    public BannerTask(AdsManager manager, BaseActivity activity, ViewGroup container, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Both branches need the activity active when the task runs, not when it was built, since it
     * may run later.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Skips loading once the activity is no longer active, so nothing is placed in a
                // stale container.
                if (activity.isActive) {
                    manager.loadNativeAd(container, activity);
                }
                break;

            }
            // Any non-zero mode, negative values included, takes the standard banner path.
            default:
        {
                if (activity.isActive) {
                    manager.showBannerAd(container, activity);
                }

            }
        }
    }
}
