/*
 * On a playback error in VideoActivity, shows a fixed toast through FileUtils.showToast and
 * ignores the error codes.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.eventloop.FileUtils;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoActivity activity;

    public VideoErrorListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoActivity videoActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        FileUtils.showToast(videoActivity, "Something wrong with video!");
        // Returning false marks the error as unhandled, so MediaPlayer then invokes its completion
        // listener if one is set.
        return false;
    }
}
