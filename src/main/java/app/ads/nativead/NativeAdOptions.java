/*
 * Immutable set of native ad request options, built through the nested Builder. Setters on Builder
 * change its mutable fields and return the same Builder for chaining. build() passes the Builder
 * to the package-private constructor, which copies each value through the static read helpers, so
 * later Builder changes do not affect options already built. Options never set keep the Builder
 * defaults: no URL return, orientation -1, aspect ratio 0, single image, placement 1, null
 * VideoOptions and no custom mute.
 */
package app.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Native ad の表示の選択肢を提供します。
 */
public final class NativeAdOptions {

	private final boolean returnUrls;
	private final int imageOrientation;
	private final int mediaAspectRatio;

	private final boolean requestMultipleImages;

	private final int adChoicesPlacement;

	/**
	 * Null when setVideoOptions was never called or was given null; getVideoOptions then returns
	 * null.
	 */
	private final VideoOptions videoOptions;

	private final boolean requestCustomMute;

	// Builderのインスタンスからデータを設定する
	NativeAdOptions(Builder builder) {

		// Values are read once, when the object is built. The VideoOptions reference is the same
		// object the Builder held, not a copy.
		this.returnUrls = Builder.readReturnUrls(builder);
		this.imageOrientation = Builder.readImageOrientation(builder);
		this.mediaAspectRatio = Builder.readMediaAspectRatio(builder);
		this.requestMultipleImages = Builder.readRequestMultipleImages(builder);
		this.adChoicesPlacement = Builder.readAdChoicesPlacement(builder);
		this.videoOptions = Builder.readVideoOptions(builder);
		this.requestCustomMute = Builder.readRequestCustomMute(builder);
	}

	/**
	 * AdChoices の配置を取得します。
	 *
	 * @return AdChoices の配置
	 */
	public int getAdChoicesPlacement() {
		return this.adChoicesPlacement;
	}

	/**
	 * 画像の向きを取得します。
	 *
	 * @return 画像の向き
	 */
	public int getImageOrientation() {
		return this.imageOrientation;
	}

	/**
	 * メディアコンテンツのアスペクト比を取得します。
	 *
	 * @return メディアコンテンツのアスペクト比
	 */
	public int getMediaAspectRatio() {
		return this.mediaAspectRatio;
	}

	/**
	 * 関連付けられた VideoOptions を返します。
	 *
	 * @return 関連付けられた VideoOptions
	 */
	public VideoOptions getVideoOptions() {
		return this.videoOptions;
	}

	/**
	 * 複数画像をリクエストするかを取得します。
	 *
	 * @return true/false
	 */
	public boolean isRequestMultipleImages() {
		return this.requestMultipleImages;
	}

	/**
	 * 画像の URI を返すかを取得します。
	 *
	 * @return true/false
	 */
	public boolean isReturnUrls() {
		return this.returnUrls;
	}

	public final boolean isRequestCustomMute() {
		return requestCustomMute;
	}


	/**
	 * NativeAdオプションのビルダーです。
	 */
	public static final class Builder {

		/**
		 * Defaults used when a setter is not called; build() copies whatever values are current at
		 * that moment.
		 */
		private boolean returnUrls = false;
		/**
		 * -1 is the value kept when setImageOrientation is never called.
		 */
		private int imageOrientation = -1;
		private int mediaAspectRatio = 0;
		private boolean requestMultipleImages = false;
		/**
		 * Placement starts at 1, unlike mediaAspectRatio, which starts at 0.
		 */
		private int adChoicesPlacement = 1;
		private VideoOptions videoOptions;
		private boolean requestCustomMute = false;

		/**
		 * 画像の向きを指定します。
		 *
		 * @param orientation 使用する向き
		 * @return Builderのリファレンス
		 */
		public Builder setImageOrientation(int orientation) {
			// Any int is stored without a range check and reaches the built options unchanged.
			this.imageOrientation = orientation;
			return this;
		}

		/**
		 * メディアコンテンツのアスペクト比を指定します。
		 *
		 * @param mediaAspectRatio アスペクト比
		 * @return Builderのリファレンス
		 */
		public Builder setMediaAspectRatio(int mediaAspectRatio) {
			this.mediaAspectRatio = mediaAspectRatio;
			return this;
		}

		/**
		 * {@link VideoOptions VideoOptions}のインスタンスを渡します。
		 *
		 * @param videoOptions ビデオオプション
		 * @return Builderのリファレンス
		 */
		public Builder setVideoOptions(VideoOptions videoOptions) {
			// The reference is stored as given, and null is accepted.
			this.videoOptions = videoOptions;
			return this;
		}

		public Builder setRequestCustomMute(boolean requestCustomMute) {
			this.requestCustomMute = requestCustomMute;
			return this;
		}

		/**
		 * 複数画像をリクエストするかを指定します。
		 *
		 * @param shouldRequestMultipleImages 複数画像をリクエストする場合は true
		 * @return Builderのリファレンス
		 */
		public Builder setRequestMultipleImages(boolean shouldRequestMultipleImages) {
			this.requestMultipleImages = shouldRequestMultipleImages;
			return this;
		}

		/**
		 * 画像の URI を返すかを指定します。
		 *
		 * @param shouldReturnUrls URI を返す場合は true
		 * @return Builderのリファレンス
		 */

		public Builder setReturnUrls(boolean shouldReturnUrls) {
			this.returnUrls = shouldReturnUrls;
			return this;
		}

		/**
		 * AdChoices の配置を設定します。
		 *
		 * @param adChoicesPlacement AdChoices の配置
		 * @return Builderのリファレンス
		 */
		public Builder setAdChoicesPlacement(int adChoicesPlacement) {
			// No range check is made; any int passes through to getAdChoicesPlacement.
			this.adChoicesPlacement = adChoicesPlacement;
			return this;
		}

		/**
		 * NativeAdOptions の設定を完了します。
		 *
		 * @return NativeAdOptions
		 */
		public NativeAdOptions build() {
			// Each call creates a new instance from the current field values, so one Builder can
			// produce several independent option sets.
			return new NativeAdOptions(this);
		}

		/** returnUrlsフラグを取得します。 */
		static boolean readReturnUrls(Builder builder) {
			final boolean returnUrls = builder.returnUrls;
			return returnUrls;
		}

		/** imageOrientation を取得します。 */
		static int readImageOrientation(Builder builder) {
			final int imageOrientation = builder.imageOrientation;
			return imageOrientation;
		}

		/** mediaAspectRatio を取得します。 */
		static int readMediaAspectRatio(Builder builder) {
			final int mediaAspectRatio = builder.mediaAspectRatio;
			return mediaAspectRatio;
		}

		/** AdChoices配置情報 を取得します。 */
		static int readAdChoicesPlacement(Builder builder) {
			final int adChoicesPlacement = builder.adChoicesPlacement;
			return adChoicesPlacement;
		}

		/** 複数画像の希望フラグを取得します。 */
		static boolean readRequestMultipleImages(Builder builder) {
			final boolean requestMultipleImages = builder.requestMultipleImages;
			return requestMultipleImages;
		}

		/** ビデオオプションを取得します。 */
		static VideoOptions readVideoOptions(Builder builder) {
			final VideoOptions videoOptions = builder.videoOptions;
			return videoOptions;
		}

		/** ミュートオプションの希望フラグを取得します。 */
		static boolean readRequestCustomMute(Builder builder) {
			final boolean requestCustomMute = builder.requestCustomMute;
			return requestCustomMute;
		}
	}
}
