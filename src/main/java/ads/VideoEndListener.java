/*
 * Logs when a video under a VideoController finishes playing, then runs the default callback.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
        Log.e("Native", "Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
