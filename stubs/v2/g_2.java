package v2;

import android.app.Activity;

/**
 * Stand-in for Glide's package-private FrameWaiter: registers itself with an activity.
 */
public interface g_2 {
    void c(Activity activity);
}
