// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): a model's fields kept as a row of the table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** Row id once saved or loaded; 0 while unsaved. */
    long baseObjId;

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Inserts a new row, or rewrites this object's row when it was saved or loaded before. */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        ContentValues values = values(this, false);
        if (baseObjId > 0) {
            return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(getClass().getSimpleName(), null, values);
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePal.getDatabase().delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Writes the fields holding non-default values into every row the conditions select (all rows without conditions). */
    public synchronized int updateAll(String... conditions) {
        ContentValues values = values(this, true);
        if (values.size() == 0) return 0;
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().update(getClass().getSimpleName(), values, where, args);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> result = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase().query(modelClass.getSimpleName(), null, where, args, null, null, "id")) {
            List<Field> fields = fields(modelClass);
            while (c.moveToNext()) {
                T model = modelClass.newInstance();
                ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                }
                result.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT" : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        return sql.append(')').toString();
    }

    /** The model's stored fields: String, number and boolean fields declared below DataSupport, not static or transient. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                // Fields of type char, short or Date are not stored here, though LitePal maps
                // those types to columns too.
                if (t == String.class || t.isPrimitive() && t != char.class && t != byte.class && t != short.class
                        || t == Integer.class || t == Long.class || t == Boolean.class || t == Float.class || t == Double.class) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static ContentValues values(DataSupport model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (skipDefaults && (v == null || v instanceof Number && ((Number) v).doubleValue() == 0 || Boolean.FALSE.equals(v))) {
                    continue;
                }
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Integer) values.put(f.getName(), (Integer) v);
                else if (v instanceof Long) values.put(f.getName(), (Long) v);
                else if (v instanceof Float) values.put(f.getName(), (Float) v);
                else values.put(f.getName(), (Double) v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
