/*
 * Saved view state that carries named Bundles alongside its superclass state through a Parcel.
 * writeToParcel writes the superclass state, the entry count, the keys and then the bundles. The
 * private Parcel constructor reads them back in that same order to rebuild the map.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class SavedExtendableState extends AbsSavedState {
	/**
	 * A ClassLoaderCreator, so the framework can supply a class loader; the one-argument variant
	 * passes null.
	 */
	public static final Parcelable.Creator<SavedExtendableState> CREATOR = new ClassLoaderCreator<SavedExtendableState>() {
		@Override
		public SavedExtendableState createFromParcel(Parcel in) {
			return new SavedExtendableState(in, null);
		}

		@Override
		public SavedExtendableState createFromParcel(Parcel in, ClassLoader loader) {
			return new SavedExtendableState(in, loader);
		}

		@Override
		public SavedExtendableState[] newArray(int size) {
			return new SavedExtendableState[size];
		}
	};

	/**
	 * Creates an empty SavedExtendableState instance.
	 *
	 * @param superState The state of the superclass
	 */
	public SavedExtendableState(Parcelable superState) {
		super(superState);
		states = new SimpleArrayMap<>();
	}

	/**
	 * Saved state bundles, keyed by name.
	 */
	public final SimpleArrayMap<String, Bundle> states;

	@Override
	public String toString() {
		return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
				+ " states=" + states + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		final int N = states.size();
		dest.writeInt(N);
		String[] keys = new String[N];
		Bundle[] values = new Bundle[N];
		for (int i = 0; i < N; i++) {
			keys[i] = states.keyAt(i);
			values[i] = states.valueAt(i);
		}
		dest.writeStringArray(keys);
		// Keys and bundles go out as two parallel arrays of equal length, with index i pairing a
		// key with its bundle.
		dest.writeTypedArray(values, 0);
	}

	private SavedExtendableState(Parcel in, ClassLoader loader) {
		super(in, loader);
		final int N = in.readInt();
		// Both arrays are sized from the written count because these Parcel reads fill an existing
		// array of matching length.
		String[] keys = new String[N];
		in.readStringArray(keys);
		Bundle[] values = new Bundle[N];
		in.readTypedArray(values, Bundle.CREATOR);
		states = new SimpleArrayMap<>(N);
		for (int i = 0; i < N; i++) {
			states.put(keys[i], values[i]);
		}
	}
}
