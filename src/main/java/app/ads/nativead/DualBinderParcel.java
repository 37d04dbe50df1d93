/*
 * Parcelable holding a flag and two optional binders, written as a header-framed parcel with field
 * ids 1 to 3 and read back by DualBinderParcelCreator. The first binder is wrapped as an
 * AdServiceApi at construction and unwrapped with asBinder() when written. The second is stored
 * raw and wrapped through lw.b6 only when getSecondBinderInterface is called.
 */
package app.ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.service.AdServiceApi;
import app.ads.service.AdServiceProxy;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.mw;

public final class DualBinderParcel extends ParcelableBase {
	public static final Parcelable.Creator<DualBinderParcel> CREATOR = new DualBinderParcelCreator();
	private final boolean enabled;
	private final AdServiceApi binder;
	private final IBinder secondBinder; // android.os.IBinder

	DualBinderParcel(boolean enabled, IBinder binder, IBinder secondBinder) {
		this.enabled = enabled;
		// A null binder stays null, and writeToParcel then writes null for field 2, so a missing
		// binder round-trips as missing.
		this.binder = binder != null ? AdServiceProxy.asInterface(binder) : null;
		this.secondBinder = secondBinder;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final AdServiceApi getBinder() {
		return this.binder;
	}

	public final mw getSecondBinderInterface() {
		if (this.secondBinder == null) {
			return null;
		}
		// lw.b6 is called on every invocation; no wrapped interface is kept in a field.
		return lw.b6(this.secondBinder);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The field ids written here must match the cases in DualBinderParcelCreator, and the
		// value returned by beginHeader is what finishHeader needs to close the frame.
		int header = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeBoolean(dest, 1, this.enabled);
		ParcelWriter.writeIBinder(dest, 2, this.binder == null ? null : this.binder.asBinder(), false);
		ParcelWriter.writeIBinder(dest, 3, this.secondBinder, false);
		ParcelWriter.finishHeader(dest, header);
	}
}
