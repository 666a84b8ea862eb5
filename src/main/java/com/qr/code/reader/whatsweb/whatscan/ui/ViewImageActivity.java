/*
 * Reads the PATH and TYPE extras. For TYPE "Video", it hides the image, shows the VideoView and
 * wires a controller and listeners to it. Any other TYPE has Glide load the path into the image
 * view.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.listeners.BackPressClickListener;
import app.listeners.ImageMediaController;
import app.listeners.ImageVideoCompletionListener;
import app.listeners.ImageVideoErrorListener;
import app.listeners.ImageVideoPreparedListener;
import databinding.ViewImageBinding;

/**
 * Shows the status at PATH: an image, or (TYPE "Video") a video with media controls.
 */
public final class ViewImageActivity extends AppCompatActivity {
    /**
     * Extra keys that callers put in the intent. TYPE has the same key text that
     * ShowStatusActivity reads, though the two screens test it against different values.
     */
    public static final String PATH = "PATH";
    public static final String TYPE = "TYPE";
    public MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewImageBinding binding = ViewImageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.back.setOnClickListener(new BackPressClickListener(this, 3));
        String path = getIntent().getStringExtra(PATH);
        // A missing or other TYPE falls to the image branch.
        if ("Video".equals(getIntent().getStringExtra(TYPE))) {
            binding.imageView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            mediaController = new ImageMediaController(this);
            mediaController.setAnchorView(binding.videoView);
            binding.videoView.setMediaController(mediaController);
            binding.videoView.setOnPreparedListener(new ImageVideoPreparedListener(this));
            // Unlike the prepared and error listeners, the completion listener is given the
            // binding rather than the activity.
            binding.videoView.setOnCompletionListener(new ImageVideoCompletionListener(binding));
            binding.videoView.setOnErrorListener(new ImageVideoErrorListener(this));
            // The path is set after all listeners are registered, so their callbacks are in place
            // when preparation starts.
            binding.videoView.setVideoPath(path);
        } else {
            // Glide.with(this) ties the load to this activity's lifecycle, so the request stops
            // when the activity is destroyed.
            Glide.with(this).load(path).into(binding.imageView);
        }
    }
}
