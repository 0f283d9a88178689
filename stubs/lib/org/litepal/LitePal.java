// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Storage;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;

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

    public static SQLiteDatabase getDatabase() {
        return Storage.getDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Storage.find(modelClass, false);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> findAll(modelClass));
    }

    public static int count(Class<?> modelClass) {
        return Storage.count(modelClass);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return Storage.saveAll(collection);
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        return new SaveExecutor(() -> saveAll(collection));
    }

    public static int delete(Class<?> modelClass, long id) {
        return Storage.delete(modelClass, id);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Storage.deleteAll(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }
}
