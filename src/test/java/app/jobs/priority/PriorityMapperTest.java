/*
 * Checks that PriorityMapper turns each datatransport Priority into an int and back, with HIGHEST
 * as 2, and rejects what it cannot map.
 */
package app.jobs.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMapperTest {

    @Test
    public void mapsEachPriorityBothWays() {
        assertEquals(2, PriorityMapper.toValue(Priority.HIGHEST));
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapper.fromValue(PriorityMapper.toValue(priority)));
        }
    }

    @Test
    public void unknownValuesThrow() {
        // An unmapped int throws IllegalArgumentException, while a null priority throws
        // IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> PriorityMapper.fromValue(3));
        assertThrows(IllegalStateException.class, () -> PriorityMapper.toValue(null));
    }
}
