/*
 * Plays one video from the "path" extra in a VideoView with a media controller anchored to it. The
 * prepared, completion and error listeners are each given the activity.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.qr.code.reader.whatsweb.whatscan.R;

import app.listeners.VideoCompletionListener;
import app.listeners.VideoErrorListener;
import app.listeners.VideoMediaController;
import app.listeners.VideoPreparedListener;

/**
 * Plays the video at the extra "path" (a content uri string or a file path).
 */
public final class VideoActivity extends AppCompatActivity {
    /**
     * Set in onCreate before the listeners are attached, and null before that.
     */
    public MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.videoView);
        mediaController = new VideoMediaController(this);
        // The anchor is set before the controller is attached, so the controls have a view to
        // position against.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        // The path is set last, after every listener is registered, so the prepared and error
        // callbacks are in place when preparation starts.
        videoView.setVideoPath(getIntent().getStringExtra("path"));
    }
}
