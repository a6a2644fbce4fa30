/*
 * The method takes no coordinates, so the implementer reads the tap position from its own state.
 */
package interaction;

/** Called by ZoomLayout when the user taps its content. */
public interface CustomClickListener {
    void onCustomClick();
}
