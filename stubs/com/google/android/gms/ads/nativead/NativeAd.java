package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads SDK's native ad (see MobileAds): none is ever made. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
