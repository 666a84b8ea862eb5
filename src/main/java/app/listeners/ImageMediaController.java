/*
 * Media controller for ViewImageActivity that closes the activity on Back and stays visible
 * because hide does nothing.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.MediaController;

import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageMediaController extends MediaController {
    public final ViewImageActivity activity;

    public ImageMediaController(ViewImageActivity viewImageActivity) {
        super(viewImageActivity);
        this.activity = viewImageActivity;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Back finishes the activity and consumes the event; every other key goes to the normal
        // controller handling.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.activity.finish();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void hide() {
    }
}
