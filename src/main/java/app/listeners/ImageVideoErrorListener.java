/*
 * On a playback error in ViewImageActivity, shows the cant_play_video string as a toast through
 * FileUtils.showToast.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.eventloop.FileUtils;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final ViewImageActivity activity;

    public ImageVideoErrorListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ViewImageActivity viewImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
        String string = viewImageActivity.getString(R.string.cant_play_video);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cant_play_video)");
        FileUtils.showToast(viewImageActivity, string);
        // Returning false reports the error as unhandled, so MediaPlayer then calls its completion
        // listener if one is set; the what and extra codes are ignored.
        return false;
    }
}
