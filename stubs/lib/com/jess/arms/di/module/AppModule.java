// Small replacement of MVPArms' AppModule (not served), written from this project's callers.
package com.jess.arms.di.module;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class AppModule {
    private AppModule() {
    }

    /** Lets a ConfigModule adjust the app's Gson. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public static Gson provideGson(Context context, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(context, builder);
        }
        return builder.create();
    }
}
