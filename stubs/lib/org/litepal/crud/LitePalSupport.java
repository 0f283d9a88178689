// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

/**
 * Base of the stored models. The row id lives in {@code baseObjId} (and in a model field named
 * {@code id}, if it has one); 0 means not stored yet.
 */
public class LitePalSupport {

    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this model, or updates its row when it was stored before. */
    public boolean save() {
        return Storage.save(this);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }

    /**
     * With conditions ({@code conditions[0]} the WHERE text, the rest its arguments): updates every
     * matching row with this model's values, or inserts it when none match. Without: {@link #save()}.
     */
    public boolean saveOrUpdate(String... conditions) {
        return Storage.saveOrUpdate(this, conditions);
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }

    /** Deletes this model's row; returns the rows deleted (0 when it was never stored). */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Storage.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public UpdateOrDeleteExecutor deleteAsync() {
        return new UpdateOrDeleteExecutor(this::delete);
    }
}
