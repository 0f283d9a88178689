// Small replacement of MVPArms' GlideAppliesOptions (not served), written from this project's callers.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Implemented by an image loader strategy that wants to adjust Glide's builder.
 */
public interface GlideAppliesOptions {
    /**
     * The library's interface also declares registerComponents.
     */
    void applyGlideOptions(Context context, GlideBuilder builder);
}
