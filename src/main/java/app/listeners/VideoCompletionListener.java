package app.listeners;

import android.media.MediaPlayer;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoActivity activity;

    public VideoCompletionListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        final VideoActivity videoActivity = this.activity;
        h2.a_2.i(videoActivity, "this$0");
        videoActivity.finish();
    }
}
