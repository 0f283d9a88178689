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
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public boolean isUseExpiredDataIfLoaderNotAvailable() {
            return useExpiredDataIfLoaderNotAvailable;
        }
    }
}
