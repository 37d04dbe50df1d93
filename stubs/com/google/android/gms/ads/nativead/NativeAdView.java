// Stand-in for Google Mobile Ads' NativeAdView (no registry serves it): an empty view that shows
// no ad; only its type is used.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
