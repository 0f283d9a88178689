// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal;

import org.litepal.crud.Storage;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/**
 * A query made by {@link LitePal#where(String...)}: {@code conditions[0]} is the raw SQL WHERE
 * text (it may carry "order by ..."), the rest are its '?' arguments.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Storage.find(modelClass, false, conditions);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Storage.find(modelClass, true, conditions);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindExecutor<T> findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor<>(() -> findFirst(modelClass));
    }
}
