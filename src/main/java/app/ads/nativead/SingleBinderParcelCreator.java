/*
 * Reads the frame written by SingleBinderParcel.writeToParcel, taking fields in any order up to
 * the end position from beginHeader. Missing fields keep false and null, and unknown ids are
 * skipped so extra fields do not stop reading. finishHeader closes the frame before the object is
 * built.
 */
package app.ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class SingleBinderParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		boolean enabled = false;
		IBinder binder = null;
		int end = ParcelReader.beginHeader(in);
		while (in.dataPosition() < end) {
			int header = ParcelReader.readFieldHeader(in);
			switch (ParcelReader.getFieldId(header)) {
				case 1:
					enabled = ParcelReader.readBoolean(in, header);
					break;
				case 2:
					binder = ParcelReader.readIBinder(in, header);
					break;
				default:
					ParcelReader.skipField(in, header);
					break;
			}
		}
		ParcelReader.finishHeader(in, end);
		return new SingleBinderParcel(enabled, binder);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SingleBinderParcel[size];
	}
}
