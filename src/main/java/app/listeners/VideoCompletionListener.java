/*
 * Closes VideoActivity when its media player reports the end of playback; the MediaPlayer argument
 * is not used.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoActivity activity;

    public VideoCompletionListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        final VideoActivity videoActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        videoActivity.finish();
    }
}
