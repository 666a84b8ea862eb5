/*
 * Media controller for VideoActivity that closes the activity on Back and never hides, since hide
 * is empty.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.MediaController;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoMediaController extends MediaController {
    public final VideoActivity activity;

    public VideoMediaController(VideoActivity videoActivity) {
        super(videoActivity);
        this.activity = videoActivity;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.activity.finish();
        }
        // Every key event is consumed, not only Back, so no key reaches the default
        // MediaController handling.
        return true;
    }

    @Override
    public void hide() {
    }
}
