package app.listeners;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoActivity activity;

    public VideoPreparedListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final VideoActivity videoActivity = this.activity;
        h2.a_2.i(videoActivity, "this$0");
        mediaPlayer.start();
        mediaPlayer.pause();
        MediaController mediaController = videoActivity.mediaController;
        if (mediaController != null) {
            mediaController.show();
        } else {
            h2.a_2.q("mediaController");
            throw null;
        }
    }
}
