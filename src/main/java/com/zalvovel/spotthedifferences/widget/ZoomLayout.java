/*
 * Frame layout that tracks a pinch zoom scale kept between 1 and 4, using a ScaleGestureDetector
 * that a touch listener created here receives. The scale, pivot, translation and pointer fields
 * are public shared state; this class itself changes only scale and lastScaleFactor, and stores
 * the click listener for other code to use.
 */
package com.zalvovel.spotthedifferences.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import interaction.CustomClickListener;

import listeners.ZoomTouchListener;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener{

    public  CustomClickListener customClickListener;
    public  boolean scaling = false;
    public  int touchPointers = 1;

    public float scale = 1f;
    public  float lastScaleFactor = 0f;
    public  float pivotX = 0f;
    public  float pivotY = 0f;

    public float translateX = 0f;
    public float translateY = 0f;

    public float lastTranslateX = 0f;
    public  float lastTranslateY = 0f;


    public ZoomLayout(Context context, AttributeSet attrs ) {
        super(context, attrs );
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new ZoomTouchListener(this,scaleGestureDetector));


    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        Log.i( "ZoomLayout","onScale"+scaleFactor);

        // If the new factor's sign differs from the last applied one, this event is skipped and
        // the memory reset to 0, so the following event is applied.
        if( lastScaleFactor != 0f
                && (Math.signum( scaleFactor) !=Math.signum(lastScaleFactor))){
            lastScaleFactor = 0f;
        }else{
            scale *= scaleFactor;
            float minScale = 1f;
            float maxScale = 4f;

            // Clamp example: 3.5 times 1.3 gives 4.55, stored as 4; 1.0 times 0.8 gives 0.8,
            // stored as 1.
            scale = Math.max(minScale, Math.min(scale, maxScale));
            lastScaleFactor = scaleFactor;
        }
        // Returning true marks the event as consumed, so the detector measures the next factor
        // from this point.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {

        Log.i( "ZoomLayout","onScaleBegin");
        // Returning true lets the detector keep sending onScale for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector){

        Log.i( "ZoomLayout","onScaleEnd");
    }


    public void setCustomClickListener(CustomClickListener customClickListener){
        this.customClickListener = customClickListener;
    }

}
