/*
 * Once the player has prepared the media, starts playback and shows the ViewImageActivity
 * controller.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ViewImageActivity activity;

    public ImageVideoPreparedListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final ViewImageActivity viewImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
        mediaPlayer.start();
        // mediaController must be assigned before preparation completes; if it is null the Kotlin
        // runtime throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        MediaController mediaController = viewImageActivity.mediaController;
        if (mediaController != null) {
            mediaController.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaController");
            throw null;
        }
    }
}
