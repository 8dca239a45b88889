/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Creates players. */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
