// Stand-in for LitePal (org.litepal, not served): a small working ORM over android.database.sqlite.
// One table per model class (its simple name), one column per instance field; rows come back in
// insertion order. Conditions are SQL clauses with '?' arguments, as LitePal takes them.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    public static SQLiteDatabase db;
    public static final Set<String> tables = new HashSet<>();

    /**
     * LitePal's initialize only keeps the context and opens its database later, under the name set
     * in litepal.xml; this stub opens a fixed file, litepal.db, at once and forgets which tables
     * it has made.
     */
    public static synchronized void initialize(Context context) {
        db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db").getPath(), null);
        tables.clear();
    }

    public static class FluentQuery {
        final String where;
        final String[] args;

        FluentQuery(String[] clauseAndArgs) {
            where = clauseAndArgs.length > 0 ? clauseAndArgs[0] : null;
            args = clauseAndArgs.length > 1 ? Arrays.copyOfRange(clauseAndArgs, 1, clauseAndArgs.length) : null;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, where, args);
        }
    }

    public static FluentQuery where(String... clauseAndArgs) {
        return new FluentQuery(clauseAndArgs);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... clauseAndArgs) {
        FluentQuery q = new FluentQuery(clauseAndArgs);
        return table(modelClass) == null ? 0 : db.delete(table(modelClass), q.where, q.args);
    }

    public static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && column(f.getType()) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * Only these six field types get a column here, so a field of any other type, such as a Date
     * or a boxed Integer, is left out of the table and never stored, though LitePal stores both.
     */
    static String column(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return null;
    }

    public static synchronized String table(Class<?> c) {
        String name = c.getSimpleName().toLowerCase();
        if (tables.add(name)) {
            // Columns are set only when a table is first created, so an existing table never gains
            // a column here, unlike LitePal, which changes the schema when the version in
            // litepal.xml goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(column(f.getType()));
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    public static <T> List<T> query(Class<T> c, String where, String[] args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(c);
        try (Cursor cursor = db.query(table(c), null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T item = c.newInstance();
                ((LitePalSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName().toLowerCase());
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) continue;
                    if (t == String.class) f.set(item, cursor.getString(i));
                    else if (t == int.class) f.setInt(item, cursor.getInt(i));
                    else if (t == long.class) f.setLong(item, cursor.getLong(i));
                    else if (t == boolean.class) f.setBoolean(item, cursor.getInt(i) != 0);
                    else if (t == float.class) f.setFloat(item, cursor.getFloat(i));
                    else f.setDouble(item, cursor.getDouble(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static long save(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String key = f.getName().toLowerCase();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = table(model.getClass());
        if (model.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            return model.baseObjId;
        }
        return db.insert(table, null, values);
    }
}
