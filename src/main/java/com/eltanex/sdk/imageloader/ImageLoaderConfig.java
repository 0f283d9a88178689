package com.eltanex.sdk.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public class ImageLoaderConfig implements com.jess.arms.http.imageloader.a_2<Object>, com.jess.arms.http.imageloader.glide.a_2 {
    @Override
    public void a(Context context, GlideBuilder builder) {
        c.a.a_2.c("applyGlideOptions");
    }
}
