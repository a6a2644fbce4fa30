/*
 * A TextView that keeps the last style and native ad given to it. Setting the ad also replaces the
 * text with the ad's headline, so the ad must not be null. Setting a style only stores it.
 */
package com.zalvovel.smhubads.ads.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import admob.AdTemplateStyle;

/**
 * The native-ad view of the native_ad_key row: it shows the ad's headline in the given style.
 */
public class TemplateView extends TextView {
    public AdTemplateStyle styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setText(nativeAd.getHeadline());
    }
}
