/*
 * Image loader strategy passed to the framework in GlobalConfiguration. Its Glide hook only writes
 * a log line and leaves the GlideBuilder unchanged.
 */
package com.eltanex.sdk.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.imageloader.glide.GlideAppliesOptions;

import timber.log.Timber;

public class ImageLoaderConfig implements BaseImageLoaderStrategy<Object>, GlideAppliesOptions {
    /**
     * Glide keeps its own default cache and decode settings because the builder is never modified
     * here.
     */
    @Override
    public void applyGlideOptions(Context context, GlideBuilder builder) {
        Timber.i("applyGlideOptions");
    }
}
