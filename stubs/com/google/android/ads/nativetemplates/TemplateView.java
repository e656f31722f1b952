package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the Google Mobile Ads native templates' TemplateView, which Maven Central does not
 * serve: an empty frame in the layout, as the ad stand-in never delivers a native ad to fill it.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Ignores the ad, unlike the real template, which fills its views from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
