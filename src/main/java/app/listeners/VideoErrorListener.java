package app.listeners;

import android.media.MediaPlayer;

import app.eventloop.FileUtils;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoActivity activity;

    public VideoErrorListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        VideoActivity videoActivity = this.activity;
        h2.a_2.i(videoActivity, "this$0");
        FileUtils.showToast(videoActivity, "Something wrong with video!");
        return false;
    }
}
