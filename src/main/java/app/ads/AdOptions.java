/*
 * Immutable set of ad request options filled in through the nested builder: the builder starts
 * from defaults, each setter changes one or two values and returns the same builder for chaining,
 * and build() copies every current value into a new AdOptions through package-private static read
 * accessors. The getters only return those copied values, so a built object does not change if its
 * builder is later changed and built again.
 */
package app.ads;

import com.google.android.gms.ads.VideoOptions;

public final class AdOptions {

  private final int adChoicesPlacement;

  private final int imageOrientation;

  private final boolean requestMultipleImages;

  private final boolean returnUrlsForImageAssets;

  private final boolean requestCustomMuteThisAd;

  private final boolean startMuted;

  private final int mediaAspectRatio;

  private final VideoOptions videoOptions;

  /**
   * Package-private, so outside this package an instance is made only through
   * AdOptionsBuilder.build(). Each field is read on its own, so the order of these assignments has
   * no effect.
   */
  AdOptions(final AdOptionsBuilder builder) {
    this.returnUrlsForImageAssets = AdOptionsBuilder.readReturnUrls(builder);
    this.adChoicesPlacement = AdOptionsBuilder.readAdChoicesPlacement(builder);
    this.requestMultipleImages = AdOptionsBuilder.readRequestMultipleImages(builder);
    this.imageOrientation = AdOptionsBuilder.readImageOrientation(builder);
    // Null unless setVideoOptions was given a value, because the builder constructor never assigns
    // videoOptions.
    this.videoOptions = AdOptionsBuilder.readVideoOptions(builder);
    this.requestCustomMuteThisAd = AdOptionsBuilder.readRequestCustomMuteThisAd(builder);
    this.startMuted = AdOptionsBuilder.readStartMuted(builder);
    this.mediaAspectRatio = AdOptionsBuilder.readMediaAspectRatio(builder);
  }

  public int getImageOrientation() {
    return this.imageOrientation;
  }

  public int getAdChoicesPlacement() {
    return this.adChoicesPlacement;
  }

  public VideoOptions getVideoOptions() {
    return this.videoOptions;
  }

  public boolean getRequestMultipleImages() {
    return this.requestMultipleImages;
  }

  public boolean getReturnUrlsForImageAssets() {
    return this.returnUrlsForImageAssets;
  }

  public final int getMediaAspectRatio() {
    return this.mediaAspectRatio;
  }

  public final boolean getStartMuted() {
    return this.startMuted;
  }

  public final boolean getRequestCustomMuteThisAd() {
    return this.requestCustomMuteThisAd;
  }

  public static final class AdOptionsBuilder {

    private boolean returnUrlsForImageAssets;

    private int adChoicesPlacement;

    private boolean requestMultipleImages;

    private int imageOrientation;

    private boolean requestCustomMuteThisAd;

    private boolean startMuted;
    
    private int mediaAspectRatio;
    
    private VideoOptions videoOptions;

    /**
     * Defaults: imageOrientation is 1, the other int and boolean values are 0 and false, and
     * videoOptions is left null.
     */
    public AdOptionsBuilder() {
      this.returnUrlsForImageAssets = false;
      this.adChoicesPlacement = 0;
      this.requestMultipleImages = false;
      this.imageOrientation = 1;
      this.requestCustomMuteThisAd = false;
      this.startMuted = false;
      this.mediaAspectRatio = 0;
    }

    
    /**
     * These static readers give the AdOptions constructor one accessor per builder field, and each
     * returns the value as last set.
     */
    static int readImageOrientation(final AdOptionsBuilder obj) {
      return obj.imageOrientation;
    }

    static int readMediaAspectRatio(final AdOptionsBuilder obj) {
      return obj.mediaAspectRatio;
    }

    static int readAdChoicesPlacement(final AdOptionsBuilder obj) {
      return obj.adChoicesPlacement;
    }

    static VideoOptions readVideoOptions(final AdOptionsBuilder obj) {
      return obj.videoOptions;
    }

    static boolean readStartMuted(final AdOptionsBuilder obj) {
      return obj.startMuted;
    }

    static boolean readRequestMultipleImages(final AdOptionsBuilder obj) {
      return obj.requestMultipleImages;
    }

    static boolean readReturnUrls(final AdOptionsBuilder obj) {
      return obj.returnUrlsForImageAssets;
    }

    static boolean readRequestCustomMuteThisAd(final AdOptionsBuilder obj) {
      return obj.requestCustomMuteThisAd;
    }
    
    
    /**
     * Each call snapshots the builder into a fresh AdOptions. The VideoOptions reference is shared
     * with the builder rather than cloned.
     */
    public AdOptions build() {
      return new AdOptions(this);
    }

    /**
     * This is the only setter for either value, so changing the aspect ratio also overwrites
     * startMuted; for example, calling it with (2, false) after (1, true) leaves startMuted false.
     */
    public AdOptionsBuilder setMediaAspectRatioAndMute(final int mediaAspectRatio,
        final boolean startMuted) {
      this.startMuted = startMuted;
      this.mediaAspectRatio = mediaAspectRatio;
      return this;
    }

    /**
     * Any int is stored as given, so the default of 1 is replaced even by 0 or a negative value.
     */
    public AdOptionsBuilder setImageOrientation(final int imageOrientation) {
      this.imageOrientation = imageOrientation;
      return this;
    }

    public AdOptionsBuilder setAdChoicesPlacement(final int adChoicesPlacement) {
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    public AdOptionsBuilder setRequestCustomMuteThisAd(final boolean requestCustomMuteThisAd) {
      this.requestCustomMuteThisAd = requestCustomMuteThisAd;
      return this;
    }

    public AdOptionsBuilder setRequestMultipleImages(final boolean requestMultipleImages) {
      this.requestMultipleImages = requestMultipleImages;
      return this;
    }

    public AdOptionsBuilder setReturnUrlsForImageAssets(final boolean returnUrlsForImageAssets) {
      this.returnUrlsForImageAssets = returnUrlsForImageAssets;
      return this;
    }

    /**
     * Passing null returns the option to its default of no VideoOptions.
     */
    public AdOptionsBuilder setVideoOptions(final VideoOptions videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }
  }
}
