/*
 * Watches layout passes of one ImageScaleView and calls invalidate only when its width or height
 * differs from the last size seen.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.zalvovel.spotthedifferences.widget.ImageScaleView;

/** Redraws an ImageScaleView's marks whenever a layout pass has given the view a new size. */
public class ImageScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageScaleView view;
    /**
     * Both start at 0, so the first pass with a real size always triggers a redraw.
     */
    public int lastWidth, lastHeight;

    public ImageScaleLayoutListener(ImageScaleView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getWidth() != lastWidth || view.getHeight() != lastHeight) {
            lastWidth = view.getWidth();
            lastHeight = view.getHeight();
            view.invalidate();
        }
    }
}
