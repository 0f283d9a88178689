// Small replacement of MVPArms' ImageLoader (not served), written from this project's callers.
package com.jess.arms.http.imageloader;

/**
 * Holds the image loading strategy given to GlobalConfigModule (handed to presenters by Dagger).
 */
public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }
}
