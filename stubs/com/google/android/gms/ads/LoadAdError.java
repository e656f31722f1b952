package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's load error (see MobileAds): every load has no fill. */
public class LoadAdError {
}
