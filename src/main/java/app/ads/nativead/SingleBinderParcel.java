/*
 * Parcelable with a flag and one optional binder, written as a header-framed parcel with field ids
 * 1 and 2 and rebuilt by SingleBinderParcelCreator. The binder is kept raw and is wrapped through
 * lw.b6 only when getBinderInterface is called. That method returns null when no binder was
 * stored.
 */
package app.ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.mw;

public final class SingleBinderParcel extends ParcelableBase {
	public static final Parcelable.Creator<SingleBinderParcel> CREATOR = new SingleBinderParcelCreator();
	private final boolean enabled;
	private final IBinder binder;

	SingleBinderParcel(boolean enabled, IBinder binder) {
		this.enabled = enabled;
		this.binder = binder;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public final mw getBinderInterface() {
		if (this.binder == null) {
			return null;
		}
		return lw.b6(this.binder);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int header = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeBoolean(dest, 1, isEnabled());
		ParcelWriter.writeIBinder(dest, 2, this.binder, false);
		ParcelWriter.finishHeader(dest, header);
	}
}
