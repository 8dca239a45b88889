/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2;

/** A playback failure; the stand-in raises one when the playlist can't be loaded. */
public final class ExoPlaybackException extends Exception {
}
