/*
 * After preparation, starts and at once pauses the player, then shows the VideoActivity controller
 * so playback can be resumed from it.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoActivity activity;

    public VideoPreparedListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final VideoActivity videoActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        mediaPlayer.start();
        mediaPlayer.pause();
        // mediaController must already be assigned; if null the Kotlin runtime throws
        // UninitializedPropertyAccessException and the throw null is unreachable.
        MediaController mediaController = videoActivity.mediaController;
        if (mediaController != null) {
            mediaController.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaController");
            throw null;
        }
    }
}
