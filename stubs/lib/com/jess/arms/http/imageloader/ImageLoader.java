// Small replacement of MVPArms' ImageLoader (not served), written from this project's callers.
package com.jess.arms.http.imageloader;

/**
 * Handed to presenters by Dagger; nothing in the app loads an image through it.
 */
public final class ImageLoader {
}
