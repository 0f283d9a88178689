// Small replacement of RxCache's RxCache.Builder (not served), written from this project's callers.
package io.rx_cache2.internal;

/**
 * Only the builder option the app sets (sdk GlobalConfiguration's RxCache configuration) is kept;
 * nothing in the app obtains a cache service, so no cache is ever built.
 */
public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
