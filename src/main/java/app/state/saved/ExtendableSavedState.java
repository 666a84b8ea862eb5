/*
 * Saved view state that carries, besides the superclass state, a map from string keys to Bundles.
 * writeToParcel writes the super state, then the entry count, then the keys as a string array and
 * the bundles as a typed array. The Parcel constructor reads these back in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package app.state.saved;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            // Without a class loader, null is passed on to AbsSavedState.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader classLoader) {
            return new ExtendableSavedState(in, classLoader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> extras;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count written first sizes both arrays, so each array is read back at the length it
        // was written with. keys[i] pairs with states[i] because writeToParcel filled both arrays
        // from the same index.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        extras = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            extras.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state goes first because the AbsSavedState Parcel constructor reads it before
        // this class reads the count and arrays.
        out.writeParcelable(getSuperState(), flags);
        int size = extras.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = extras.keyAt(i);
            states[i] = extras.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " states=" + extras + "}";
    }
}
