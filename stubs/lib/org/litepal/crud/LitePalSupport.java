// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

/**
 * Base of the stored models. The row id lives in {@code baseObjId}; 0 means not stored yet.
 */
public class LitePalSupport {

    transient long baseObjId;

    /**
     * With conditions ({@code conditions[0]} the WHERE text, the rest its arguments): updates every
     * matching row with this model's values, or inserts it when none match. Without: inserts it, or
     * updates its row when it was stored before.
     */
    public boolean saveOrUpdate(String... conditions) {
        return Storage.saveOrUpdate(this, conditions);
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }
}
