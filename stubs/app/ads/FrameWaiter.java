package app.ads;

import android.app.Activity;

/**
 * Stand-in for Glide's package-private FrameWaiter: registers itself with an activity.
 */
public interface FrameWaiter {
    void registerSelf(Activity activity);
}
