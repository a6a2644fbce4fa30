/*
 * Image view that draws circles over its picture for hotspots: every identified spot in green and
 * at most one selected spot in red. addSpot and clearSpots change the list and the selection, then
 * call invalidate so onDraw repaints. Each circle is drawn twice, a wide white stroke under a
 * thinner coloured one, giving an outlined ring. A global layout listener is registered when the
 * view is built.
 */
package com.zalvovel.spotthedifferences.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import models.Hotspot;

import listeners.ImageScaleLayoutListener;

public class ImageScaleView extends AppCompatImageView{

    /**
     * Used only as the base for stroke widths; each circle's radius comes from its hotspot.
     */
    public final int circleRadius =10;
    public final Paint paint = new Paint();
    public final ArrayList<Hotspot> spots = new ArrayList<>();

    public  Hotspot selectedSpot;

    public ImageScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleRadius);
        // onDraw resets colour and width before every circle, so of these settings only the STROKE
        // style lasts.
        paint.setColor(Color.parseColor("#6afa0a"));
        getViewTreeObserver().addOnGlobalLayoutListener(new ImageScaleLayoutListener(this));

    }

    public final void addSpot(Hotspot spot,boolean identified) {
        // Any call clears the previous selection, so only the latest unidentified spot is shown
        // and adding an identified one leaves nothing selected.
        selectedSpot = null;
        if(identified) {
            spots.add(spot);
        }else{
            selectedSpot = spot;
        }
        invalidate();
    }

    public final void clearSpots() {
        selectedSpot = null;
        spots.clear();
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Hotspot spot : spots) {
            // Widths are 15 for the white ring and about 8.33 (10 / 1.2) for the coloured one;
            // both strokes are centred on the circle, so white shows about 3.3 pixels on each
            // side.
            paint.setStrokeWidth((float) (circleRadius * 1.5));
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(spot.x, spot.y, spot.radius, paint);
            paint.setStrokeWidth((float) (circleRadius / 1.2));
            paint.setColor(Color.parseColor("#669900"));
            canvas.drawCircle(spot.x, spot.y, spot.radius, paint);
        }

        if (selectedSpot != null) {
            Hotspot spot = selectedSpot;
            paint.setStrokeWidth((float) (circleRadius * 1.5));
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(spot.x, spot.y, spot.radius, paint);
            paint.setStrokeWidth((float) (circleRadius / 1.2));
            paint.setColor(Color.parseColor("#fa0a1e"));
            canvas.drawCircle(spot.x, spot.y, spot.radius, paint);

        }
    }
}
