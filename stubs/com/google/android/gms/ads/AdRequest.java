// Stand-in for Google Mobile Ads' AdRequest (no registry serves it): an empty request that is
// never sent.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
