package app.listeners;

import android.media.MediaPlayer;

import databinding.ViewImageBinding;

public final class ImageVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ViewImageBinding binding;

    public ImageVideoCompletionListener(ViewImageBinding viewImageBinding) {
        this.binding = viewImageBinding;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ViewImageBinding viewImageBinding = this.binding;
        h2.a_2.i(viewImageBinding, "$this_with");
        viewImageBinding.videoView.pause();
        viewImageBinding.videoView.seekTo(0);
    }
}
