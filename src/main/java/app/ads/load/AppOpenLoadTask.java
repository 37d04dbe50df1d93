/*
 * Runnable that carries the arguments of an app-open ad load and, when run, passes them to a new
 * yl and calls its a(). The request is converted with adRequest.a() at run time, not at
 * construction. An IllegalStateException thrown during that load is reported through f80 instead
 * of leaving run().
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.internal.ads.f80;
import com.google.android.gms.internal.ads.yl;

/** アプリ起動広告の読み込みを実行するタスクです。 */
public final class AppOpenLoadTask implements Runnable {
	public final Context context;
	public final String adUnitId;
	public final com.google.android.gms.ads.b_2 adRequest;
	public final int orientation;
	public final AdLoader.AdLoadListener callback;

	public AppOpenLoadTask(Context context, String adUnitId, com.google.android.gms.ads.b_2 adRequest, int orientation, AdLoader.AdLoadListener callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.adRequest = adRequest;
		this.orientation = orientation;
		this.callback = callback;
	}

	@Override // java.lang.Runnable
	public final void run() {
		Context context = this.context;
		String adUnitId = this.adUnitId;
		com.google.android.gms.ads.b_2 adRequest = this.adRequest;
		int orientation = this.orientation;
		AdLoader.AdLoadListener callback = this.callback;

		try {
			// Fields are read into locals first, and adRequest.a() is evaluated here, so a request
			// changed between construction and run() is converted in its state at run time.
			new yl(context, adUnitId, adRequest.a(), orientation, callback).a();
		} catch (IllegalStateException e) {
			// Only IllegalStateException is caught; any other exception from the load still
			// propagates out of run().
			f80.c(context).a(e, "AppOpenAd.load");
		}
	}
}
