package com.google.android.ads.nativetemplates;

/** Stand-in for the Google Mobile Ads native templates' style (see TemplateView). */
public class NativeTemplateStyle {
    public static class Builder {
        /**
         * The built style carries no colours or fonts, unlike the templates' real style.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
