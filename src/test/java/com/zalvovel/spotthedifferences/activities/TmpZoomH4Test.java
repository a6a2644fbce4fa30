package com.zalvovel.spotthedifferences.activities;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalvovel.spotthedifferences.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p5.LevelRepository;

@RunWith(RobolectricTestRunner.class)
public class TmpZoomH4Test {
    static MotionEvent ev(long t, int action, float[] xs, float y) {
        int n = xs.length;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties(); pp[i].id = i; pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords(); pc[i].x = xs[i]; pc[i].y = y; pc[i].pressure = 1; pc[i].size = 1;
        }
        return MotionEvent.obtain(0, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }
    @Test
    public void pinch() {
        if (MyApplication.instance.levelGroups == null) LevelRepository.getInstance().loadConfig();
        PlayerActivity p = PlayerActivityTest.open();
        View z = p.zoomLayout;
        long t = SystemClock.uptimeMillis();
        z.dispatchTouchEvent(ev(t, MotionEvent.ACTION_DOWN, new float[]{150}, 150));
        z.dispatchTouchEvent(ev(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), new float[]{150, 170}, 150));
        for (int i = 1; i <= 10; i++) z.dispatchTouchEvent(ev(t + 10 + i * 20, MotionEvent.ACTION_MOVE, new float[]{150 - i * 10, 170 + i * 10}, 150));
        z.dispatchTouchEvent(ev(t + 300, MotionEvent.ACTION_POINTER_UP | (1 << 8), new float[]{50, 270}, 150));
        z.dispatchTouchEvent(ev(t + 310, MotionEvent.ACTION_UP, new float[]{50}, 150));
        System.out.println("ZDBG scale " + p.zoomLayout.scale + " child " + p.level_container.getScaleX() + " wrong " + p.wrongCount);
        assertTrue(p.zoomLayout.scale > 1);
        assertEquals(0, p.wrongCount);
        t += 1000;
        z.dispatchTouchEvent(ev(t, MotionEvent.ACTION_DOWN, new float[]{100}, 100));
        z.dispatchTouchEvent(ev(t + 20, MotionEvent.ACTION_MOVE, new float[]{2000}, 100));
        z.dispatchTouchEvent(ev(t + 40, MotionEvent.ACTION_UP, new float[]{2000}, 100));
        System.out.println("ZDBG tx " + p.level_container.getTranslationX() + " w " + p.level_container.getWidth() + " wrong " + p.wrongCount);
    }
}
