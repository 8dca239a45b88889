/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/** An HLS stream at a URL, fetched through the given data source factory. */
public final class HlsMediaSource implements MediaSource {
    public final Uri uri;
    public final DefaultHttpDataSourceFactory dataSourceFactory;

    private HlsMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
