// Stand-in for Google Mobile Ads' InitializationStatus (no registry serves it); no member is called.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
