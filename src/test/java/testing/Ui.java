package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits and look-ups for tests that drive screens as a user does. */
public final class Ui {
    /** Runs the main looper, giving the IO threads time, until the check holds (fails after ~10 s). */
    public static void until(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 250 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(check.getAsBoolean());
    }

    /** Runs the main looper for that many milliseconds of its clock. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps that tab of the screen's tabLayout and returns the page it shows, once it is there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(FragmentActivity activity, int tab) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).view.performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    /** The view shown for that position of a list. */
    public static View row(RecyclerView list, int position) {
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
