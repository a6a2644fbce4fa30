/*
 * Card view that always measures as a square, handing the same exact size to the parent
 * measurement for both width and height.
 */
package com.zalvovel.spotthedifferences.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class SquareLayout extends MaterialCardView {

    public SquareLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalW;
        // An exact positive width wins, then an exact positive height; otherwise the smaller size
        // is used. For example AT_MOST 400 by AT_MOST 300 gives 300 by 300, and an UNSPECIFIED
        // width of 0 with any height gives 0 by 0.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            finalW = widthSize;
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            finalW = heightSize;
        } else {
            if (widthSize > heightSize) {
                finalW = heightSize;
            } else {
                finalW = widthSize;
            }
        }
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(finalW, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
