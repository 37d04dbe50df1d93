// Stand-in for Google Mobile Ads' VideoOptions (no registry serves it); only its type is used.
package com.google.android.gms.ads;

public final class VideoOptions {
}
