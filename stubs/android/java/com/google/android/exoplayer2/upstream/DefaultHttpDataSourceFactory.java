/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, the 2.x API with ExoPlayerFactory, which
 * the served ExoPlayer versions no longer have). A video player is a renderer: this one plays
 * nothing. Only the members AudienceActivity calls.
 */
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

/** HTTP data sources with a user agent and request headers sent on every request. */
public final class DefaultHttpDataSourceFactory {
    public final String userAgent;
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    /** Request headers by name. */
    public static final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return new HashMap<>(properties);
        }
    }
}
