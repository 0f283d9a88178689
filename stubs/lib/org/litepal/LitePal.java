// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Storage;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;

/**
 * Entry point: {@link #initialize(Context)} reads assets/litepal.xml ({@code <dbname value>},
 * {@code <version value>}, {@code <list><mapping class/></list>}); tables are made from the mapped
 * classes' fields. Conditions: {@code conditions[0]} is raw SQL WHERE text, the rest its arguments.
 * Async calls run on one worker thread and call back on the main looper.
 */
public class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        Storage.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return Storage.saveAll(collection);
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        return new SaveExecutor(() -> saveAll(collection));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Storage.deleteAll(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }
}
