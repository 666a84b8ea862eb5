/*
 * Maps the three datatransport Priority values to the integers 0, 1 and 2 and back again. The
 * static block fills the forward HashMap by hand and derives the reverse SparseArray from it, so
 * the two tables agree.
 */
package app.jobs.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public final class PriorityMapper {

    public static SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        for (Priority priority : priorityToValue.keySet()) {
            // HashMap iteration order does not matter here, because SparseArray.append falls back
            // to an ordered insert when a key is smaller than the last one.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);

        if (value == null) {
            // Any Priority missing from the map, null included, ends here. fromValue likewise
            // rejects any int other than 0, 1 or 2.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);

        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return priority;
    }
}
