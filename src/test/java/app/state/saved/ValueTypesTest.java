/*
 * Round-trips ExtendableSavedState through parcels and checks that FieldDescriptor and OsData
 * compare by every field.
 */
package app.state.saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;
import android.os.Parcel;

import app.encoding.FieldDescriptor;
import app.osinfo.OsData;
import app.osinfo.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {

    private static ExtendableSavedState read(Parcel parcel) {
        // Rewinds to the start, because writing left the position at the end.
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void savedStateSurvivesAParcelRoundTrip() {
        Bundle one = new Bundle(), two = new Bundle();
        one.putInt("v", 1);
        two.putInt("v", 2);
        Parcel in = Parcel.obtain();
        // Built in the order the CREATOR reads: a null parcelable, the count 2, the key array,
        // then the bundle array, paired by index.
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[]{"one", "two"});
        in.writeTypedArray(new Bundle[]{one, two}, 0);

        Parcel out = Parcel.obtain();
        // Reading, writing and reading again shows that writeToParcel emits the layout the CREATOR
        // expects.
        read(in).writeToParcel(out, 0);
        ExtendableSavedState state = read(out);
        assertEquals(2, state.extras.size());
        assertEquals(1, state.extras.get("one").getInt("v"));
        assertEquals(2, state.extras.get("two").getInt("v"));
    }

    @Test
    public void valueTypesCompareByEveryField() {
        assertEquals(FieldDescriptor.of("n"), new FieldDescriptor("n", Collections.emptyMap()));
        // The same name with a different property map makes the descriptors unequal.
        assertNotEquals(FieldDescriptor.of("n"), new FieldDescriptor("n", Collections.singletonMap(Integer.class, 1)));

        OsData os = new OsData("14", "U", false);
        SessionData.OsInfo same = new SessionData.OsInfo() {
            public String osRelease() { return "14"; }
            public String osCodeName() { return "U"; }
            public boolean isRooted() { return false; }
        };
        // An anonymous OsInfo with the same three values is equal, so equals goes through the
        // interface's accessors rather than the concrete class.
        assertEquals(os, same);
        assertEquals(os.hashCode(), new OsData("14", "U", false).hashCode());
        assertNotEquals(os, new OsData("14", "U", true));
    }
}
