/*
 * Turns raw touches on a ZoomLayout into zoom and pan. Each event updates the layout's pointer
 * count, scaling flag and translation fields and is then forwarded to the ScaleGestureDetector.
 * Finally apply writes the scale and the clamped translation to every child view.
 */
package listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalvovel.spotthedifferences.widget.ZoomLayout;

/**
 * ZoomLayout's touch listener: feeds the pinch detector (which keeps the layout's scale in 1..4),
 * pans the zoomed content with one finger, applies scale and pan to the content, and reports a tap
 * (a touch that neither moved nor pinched) to the layout's CustomClickListener.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    public final ZoomLayout layout;
    public final ScaleGestureDetector detector;
    public float downX, downY;
    /**
     * Set once the finger has strayed past the touch slop; it stays set until the next
     * ACTION_DOWN, so that gesture cannot end as a tap.
     */
    public boolean moved;

    public ZoomTouchListener(ZoomLayout layout, ScaleGestureDetector detector) {
        this.layout = layout;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // A new gesture clears the pinch flag; it stays true after a pinch until here, so
                // lifting the fingers after pinching is never reported as a tap.
                layout.scaling = false;
                layout.touchPointers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                layout.touchPointers++;
                layout.scaling = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                layout.touchPointers--;
                // The pan goes on from here with the remaining finger.
                layout.lastTranslateX = layout.translateX;
                layout.lastTranslateY = layout.translateY;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Example: if the slop were 16 px, a drift of 10 px would still count as a tap and
                // a drift of 20 px would not.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    moved = true;
                }
                // Panning needs a single finger and a zoom above 1; e.g. a last translation of 50
                // and a 30 px drag to the right give translateX 80, before apply clamps it.
                if (layout.touchPointers == 1 && layout.scale > 1f) {
                    layout.translateX = layout.lastTranslateX + event.getX() - downX;
                    layout.translateY = layout.lastTranslateY + event.getY() - downY;
                }
                break;
            case MotionEvent.ACTION_UP:
                layout.lastTranslateX = layout.translateX;
                layout.lastTranslateY = layout.translateY;
                if (!moved && !layout.scaling && layout.customClickListener != null) {
                    layout.customClickListener.onCustomClick();
                }
                break;
            default:
                break;
        }
        detector.onTouchEvent(event);
        apply();
        return true;
    }

    /** Scales the content about its centre and keeps the pan within the zoomed content's edges. */
    public void apply() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Half the extra size from zooming: at scale 2 a 400-wide child gives maxX 200, so
            // translateX 250 is clamped to 200; at scale 1 both limits are 0 and the content snaps
            // back to centre.
            float maxX = (layout.scale - 1f) * child.getWidth() / 2f;
            float maxY = (layout.scale - 1f) * child.getHeight() / 2f;
            layout.translateX = Math.max(-maxX, Math.min(layout.translateX, maxX));
            layout.translateY = Math.max(-maxY, Math.min(layout.translateY, maxY));
            child.setScaleX(layout.scale);
            child.setScaleY(layout.scale);
            child.setTranslationX(layout.translateX);
            child.setTranslationY(layout.translateY);
        }
    }
}
