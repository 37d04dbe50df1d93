/*
 * Abstract accessors for the assets of a native ad, such as headline, body, icon, images, rating
 * and video controller, plus a listener that receives the loaded data. getImages returns a raw
 * List, so its element type is not checked by the compiler.
 */
package app.ads.nativead;

import java.util.List;

import com.google.android.gms.ads.VideoController;

public abstract class NativeAdData {
	public abstract String getHeadline();
	public abstract String getBody();
	public abstract NativeImage getIcon();
	public abstract List getImages();
	public abstract String getCallToAction();
	public abstract String getAdvertiser();
	public abstract Double getStarRating();
	public abstract String getStore();
	public abstract String getPrice();
	public abstract VideoController getVideoController();
	public abstract Object getExtras();

	public interface OnLoadedListener {
		void onAdLoaded(NativeAdData nativeAdData);
	}
}
