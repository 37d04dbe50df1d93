/*
 * Wraps one NativeAdView in a public final field set once at construction.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder {
   public final NativeAdView adView;
   
   
   public NativeAdHolder(NativeAdView nativeAdView)
   {
      adView = nativeAdView;
   }
}
