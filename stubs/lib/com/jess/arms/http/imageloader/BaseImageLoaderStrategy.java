// Small replacement of MVPArms' BaseImageLoaderStrategy (not served), written from this project's callers.
package com.jess.arms.http.imageloader;

/**
 * Marker for the app's image loading strategy (the app's strategy only configures Glide).
 */
public interface BaseImageLoaderStrategy<T> {
}
