/*
 * When the video in a ViewImageBinding finishes, pauses its videoView and rewinds it instead of
 * leaving it at the end.
 */
package app.listeners;

import android.media.MediaPlayer;

import databinding.ViewImageBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ImageVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ViewImageBinding binding;

    public ImageVideoCompletionListener(ViewImageBinding viewImageBinding) {
        this.binding = viewImageBinding;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ViewImageBinding viewImageBinding = this.binding;
        Intrinsics.checkNotNullParameter(viewImageBinding, "$this_with");
        viewImageBinding.videoView.pause();
        // Position 0 ms, so a later start replays the clip from the beginning.
        viewImageBinding.videoView.seekTo(0);
    }
}
