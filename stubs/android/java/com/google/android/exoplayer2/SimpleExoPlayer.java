/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2;

import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the play/pause flag and the position it is told, and renders nothing; it never loads, so
 * its listeners are kept but never called.
 */
public class SimpleExoPlayer implements Player {
    /** The duration while none is known (C.TIME_UNSET). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private MediaSource mediaSource;
    private TextureView textureView;
    private boolean playWhenReady;
    private long position;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
    }

    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady && !released;
    }

    public long getDuration() {
        return TIME_UNSET;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void seekToDefaultPosition() {
        position = 0;
    }

    public void stop() {
        playWhenReady = false;
    }

    public void release() {
        stop();
        released = true;
        mediaSource = null;
        textureView = null;
        listeners.clear();
        videoListeners.clear();
    }
}
