// Stand-in for Google Mobile Ads' AdSize (no registry serves it); only its type is used.
package com.google.android.gms.ads;

public final class AdSize {
}
