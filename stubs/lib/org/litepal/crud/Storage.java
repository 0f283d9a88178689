// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Internal engine behind {@link org.litepal.LitePal} and {@link LitePalSupport}: one SQLite
 * database named in assets/litepal.xml, one table per model class (table name = simple class name
 * lower-cased), one column per stored field (column name = field name lower-cased; the models'
 * fields are int, long and String) plus {@code id INTEGER PRIMARY KEY AUTOINCREMENT}. Conditions are LitePal's: {@code conditions[0]} is
 * the raw SQL WHERE text (it may end with "order by ..."), the rest are its '?' arguments.
 */
public final class Storage {

    private static final String TAG = "LitePal";

    private static Context context;
    private static String dbName = "litepal.db";
    private static int version = 1;
    private static final List<String> mapping = new ArrayList<>();
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();

    private Storage() {
    }

    /** Reads assets/litepal.xml (dbname, version, list/mapping@class); missing file = defaults. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        dbName = "litepal.db";
        version = 1;
        mapping.clear();
        readyTables.clear();
        if (helper != null) {
            helper.close();
            helper = null;
        }
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            readConfig(in);
        } catch (Exception e) {
            // This stub logs a missing or unreadable litepal.xml and goes on with the defaults,
            // while LitePal fails with an exception when it opens the database without that file.
            Log.w(TAG, "litepal.xml not read, using defaults: " + e);
        }
    }

    static void readConfig(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String value = parser.getAttributeValue(null, "value");
            switch (parser.getName()) {
                case "dbname":
                    if (value != null && !value.trim().isEmpty()) {
                        dbName = value.trim().endsWith(".db") ? value.trim() : value.trim() + ".db";
                    }
                    break;
                case "version":
                    if (value != null) {
                        version = Integer.parseInt(value.trim());
                    }
                    break;
                case "mapping":
                    String cls = parser.getAttributeValue(null, "class");
                    if (cls != null) {
                        mapping.add(cls.trim());
                    }
                    break;
                // This stub ignores every other tag, such as LitePal's cases and storage settings,
                // so the database always stays in the app's own database folder.
                default:
                    break;
            }
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // This stub does nothing on a version rise, and CREATE TABLE IF NOT EXISTS keeps
                // old tables as they are, so new fields get no column; LitePal alters its tables
                // to the mapped classes when the version grows.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String name : mapping) {
                try {
                    ensureTable(db, Class.forName(name));
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "mapped class not found: " + name);
                }
            }
            return db;
        }
        return helper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- schema

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.US);
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    private static String columnType(Class<?> t) {
        if (t == int.class || t == long.class) {
            return "INTEGER";
        }
        return t == String.class ? "TEXT" : null;
    }

    /** Stored fields of a model: non-static, non-transient, int, long or String, below LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> cached = fieldCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // This stub gives fields of any other type, such as boolean, double or Date, no
                // column and skips them without a word, while LitePal stores those types too.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        fieldCache.put(type, result);
        return result;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> type) {
        String table = tableName(type);
        synchronized (readyTables) {
            if (readyTables.contains(table)) {
                return;
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            sql.append(", ").append(columnName(f)).append(' ').append(columnType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        synchronized (readyTables) {
            readyTables.add(table);
        }
    }

    private static SQLiteDatabase db(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        // This stub makes a table for any model class on first use, mapped or not, while LitePal
        // makes tables only for the classes listed in litepal.xml.
        ensureTable(db, type);
        return db;
    }

    // ---------------------------------------------------------------- values

    private static ContentValues toValues(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            String col = columnName(f);
            Object v = f.get(model);
            if (v == null) {
                values.putNull(col);
            } else if (v instanceof Number) {
                values.put(col, ((Number) v).longValue());
            } else {
                values.put(col, v.toString());
            }
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> type, Cursor cursor) throws Exception {
        Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T model = ctor.newInstance();
        for (Field f : fields(type)) {
            int i = cursor.getColumnIndex(columnName(f));
            Class<?> t = f.getType();
            if (t == String.class) {
                f.set(model, cursor.getString(i));
            } else if (t == int.class) {
                f.set(model, cursor.getInt(i));
            } else {
                f.set(model, cursor.getLong(i));
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        }
        return model;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    // ---------------------------------------------------------------- operations

    public static boolean save(LitePalSupport model) {
        try {
            SQLiteDatabase db = db(model.getClass());
            ContentValues values = toValues(model);
            String table = tableName(model.getClass());
            if (model.baseObjId > 0
                    && db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            model.baseObjId = id;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /** Updates every row matching the conditions with this model's values, or inserts it when none match. */
    public static boolean saveOrUpdate(LitePalSupport model, String... conditions) {
        if (where(conditions) == null) {
            return save(model);
        }
        try {
            SQLiteDatabase db = db(model.getClass());
            String table = tableName(model.getClass());
            List<Long> ids = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT id FROM " + table + " WHERE " + where(conditions), args(conditions))) {
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                }
            }
            if (ids.isEmpty()) {
                return save(model);
            }
            ContentValues values = toValues(model);
            for (Long id : ids) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
            }
            model.baseObjId = ids.get(0);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveOrUpdate failed", e);
            return false;
        }
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        if (models == null || models.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getDatabase();
        boolean ok = true;
        db.beginTransaction();
        try {
            for (T model : models) {
                ok &= save(model);
            }
            // This stub commits even when some saves failed, because save catches its own errors,
            // so the rows that did save stay, while LitePal rolls the whole batch back on a
            // failure.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ok;
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        String where = where(conditions);
        return db(type).delete(tableName(type), where == null ? "1" : where, args(conditions));
    }

    public static <T> List<T> find(Class<T> type, boolean firstOnly, String... conditions) {
        String where = where(conditions);
        String sql = "SELECT * FROM " + tableName(type) + (where == null ? "" : " WHERE " + where)
                + (firstOnly ? " LIMIT 1" : "");
        List<T> result = new ArrayList<>();
        try (Cursor c = db(type).rawQuery(sql, args(conditions))) {
            while (c.moveToNext()) {
                result.add(fromCursor(type, c));
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from a row", e);
        }
        return result;
    }
}
