/*
 * Rebuilds a DualBinderParcel from the frame that DualBinderParcel.writeToParcel writes. Fields
 * are read in whatever order they appear, up to the end position returned by beginHeader. Fields
 * that are absent keep their defaults of false and null.
 */
package app.ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class DualBinderParcelCreator implements Parcelable.Creator {
	@Override // android.os.Parcelable$Creator
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.beginHeader(parcel);
		boolean enabled = false;
		IBinder binder = null;
		IBinder secondBinder = null;
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readFieldHeader(parcel);
			switch (ParcelReader.getFieldId(header)) {
				case 1:
					enabled = ParcelReader.readBoolean(parcel, header);
					break;
				case 2:
					binder = ParcelReader.readIBinder(parcel, header);
					break;
				case 3:
					secondBinder = ParcelReader.readIBinder(parcel, header);
					break;
				// Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
				// can still be read.
				default:
					ParcelReader.skipField(parcel, header);
					break;
			}
		}
		// Called with the end position once the loop has consumed every field inside the frame.
		ParcelReader.finishHeader(parcel, end);
		return new DualBinderParcel(enabled, binder, secondBinder);
	}

	@Override // android.os.Parcelable$Creator
	public final Object[] newArray(int size) {
		return new DualBinderParcel[size];
	}
}
