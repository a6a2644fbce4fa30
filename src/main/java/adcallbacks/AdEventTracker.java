/*
 * Reports how a full-screen ad ended: true once dismissed, false when it failed to show.
 */
package adcallbacks;

/** Told when a full-screen ad has finished, or could not be shown. */
public interface AdEventTracker {
    void onResult(boolean shown);
}
