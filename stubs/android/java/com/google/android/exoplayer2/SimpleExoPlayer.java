/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders nothing. prepare loads the HLS media playlist it is given (with the data source's user
 * agent and headers) off the main thread; its duration is the sum of the #EXTINF lengths, reported
 * to the listeners through onLoadingChanged(false) on the main looper. Once loaded, the position
 * advances with SystemClock while it plays, up to the duration; it holds while paused, stopped or
 * released. Video listeners are kept but never called.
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
    private long playingSince = -1;
    private long duration = TIME_UNSET;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
        playingSince = -1;
        duration = TIME_UNSET;
        if (!(mediaSource instanceof HlsMediaSource)) return;
        HlsMediaSource hls = (HlsMediaSource) mediaSource;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long length;
            try {
                length = playlistLength(hls);
            } catch (Exception e) {
                main.post(() -> {
                    if (this.mediaSource == hls) for (Player.EventListener l : listeners) l.onPlayerError(new ExoPlaybackException());
                });
                return;
            }
            main.post(() -> {
                if (this.mediaSource != hls) return;
                duration = length;
                resume();
                for (Player.EventListener l : listeners) l.onLoadingChanged(false);
            });
        }).start();
    }

    /** The summed #EXTINF lengths of the playlist at the source's URL, in ms. */
    private static long playlistLength(HlsMediaSource hls) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(hls.uri.toString()).openConnection();
        c.setRequestProperty("User-Agent", hls.dataSourceFactory.userAgent);
        hls.dataSourceFactory.getDefaultRequestProperties().getSnapshot().forEach(c::setRequestProperty);
        double seconds = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
        } finally {
            c.disconnect();
        }
        return Math.round(seconds * 1000);
    }

    /** Fixes the position reached and stops the clock. */
    private void hold() {
        position = getCurrentPosition();
        playingSince = -1;
    }

    /** Starts the clock when playing with a known duration. */
    private void resume() {
        if (playWhenReady && duration != TIME_UNSET && playingSince < 0) playingSince = SystemClock.elapsedRealtime();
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
        hold();
        this.playWhenReady = playWhenReady && !released;
        resume();
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return playingSince < 0 ? position : Math.min(duration, position + SystemClock.elapsedRealtime() - playingSince);
    }

    public void seekTo(long positionMs) {
        hold();
        position = positionMs;
        resume();
    }

    public void seekToDefaultPosition() {
        seekTo(0);
    }

    public void stop() {
        hold();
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
