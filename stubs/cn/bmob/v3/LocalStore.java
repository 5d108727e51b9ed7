/*
 * Part of the stand-in for the Bmob backend SDK (cn.bmob.v3); not the real SDK. Bmob's servers are
 * replaced by this in-process store: rows are kept in memory, per table, one store per application
 * object. In an app process that is one store for the life of the process; an environment that
 * makes a new Application (as each Robolectric test does) starts with an empty store. Nothing is
 * seeded. A row is a map from column name to value; the columns of a class are its declared
 * instance fields (public, protected or private, up to BmobObject), read and written by
 * reflection, so the app's own setters drive what is stored.
 */
package cn.bmob.v3;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Rows are lost when the process ends and hold only objectId besides the object's fields, whereas
 * Bmob's server keeps rows across runs and adds createdAt and updatedAt to each; insert, update
 * and find synchronize on the class, so concurrent callers never see a half-written row.
 */
final class LocalStore {

    static final String USER_TABLE = "_User";
    static final String INSTALLATION_TABLE = "_Installation";
    static final String OBJECT_ID = "objectId";
    static final String PASSWORD = "password";

    /** Pending operation kinds, applied to a row by {@link #apply}. */
    static final String OP_ADD = "Add";
    static final String OP_ADD_UNIQUE = "AddUnique";
    static final String OP_INCREMENT = "Increment";

    /** The tables of each application, by table name. */
    private static final Map<Context, Map<String, List<Map<String, Object>>>> stores =
            new WeakHashMap<Context, Map<String, List<Map<String, Object>>>>();
    private static final Random random = new Random();

    private LocalStore() {
    }

    /** Bmob's own tables for users and installations; any other class is stored under its simple name. */
    static String tableOf(Class<?> rowClass) {
        if (BmobUser.class.isAssignableFrom(rowClass)) {
            return USER_TABLE;
        }
        if (BmobInstallation.class.isAssignableFrom(rowClass)) {
            return INSTALLATION_TABLE;
        }
        return rowClass.getSimpleName();
    }

    /**
     * Adds a row under a new objectId and returns that id. With a uniqueKey, returns null and adds
     * nothing when a row of the table already holds the same value in that column.
     */
    static synchronized String insert(Context context, String table, Map<String, Object> values, List<Object[]> ops,
            String uniqueKey) {
        Map<String, List<Map<String, Object>>> tables = tablesOf(context);
        List<Map<String, Object>> rows = rowsOf(tables, table);
        if (uniqueKey != null) {
            for (Map<String, Object> row : rows) {
                if (same(row.get(uniqueKey), values.get(uniqueKey))) {
                    return null;
                }
            }
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>(values);
        apply(row, ops);
        String objectId = newObjectId(tables);
        row.put(OBJECT_ID, objectId);
        rows.add(row);
        return objectId;
    }

    /**
     * Writes the values and the pending operations into the row with this objectId. Returns a copy
     * of the row as it now stands (without the password), or null when no such row exists.
     */
    static synchronized Map<String, Object> update(Context context, String table, String objectId,
            Map<String, Object> values, List<Object[]> ops) {
        for (Map<String, Object> row : rowsOf(tablesOf(context), table)) {
            if (objectId.equals(row.get(OBJECT_ID))) {
                row.putAll(values);
                row.put(OBJECT_ID, objectId);
                apply(row, ops);
                return publicCopy(row);
            }
        }
        return null;
    }

    /**
     * Returns copies of the rows whose columns equal every value in where, in the order they were
     * added. The copies leave out the password column.
     */
    static synchronized List<Map<String, Object>> find(Context context, String table, Map<String, Object> where) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rowsOf(tablesOf(context), table)) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : where.entrySet()) {
                if (!same(row.get(condition.getKey()), condition.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(publicCopy(row));
            }
        }
        return found;
    }

    private static Map<String, List<Map<String, Object>>> tablesOf(Context context) {
        Context application = context.getApplicationContext();
        Context key = application != null ? application : context;
        Map<String, List<Map<String, Object>>> tables = stores.get(key);
        if (tables == null) {
            tables = new LinkedHashMap<String, List<Map<String, Object>>>();
            stores.put(key, tables);
        }
        return tables;
    }

    private static List<Map<String, Object>> rowsOf(Map<String, List<Map<String, Object>>> tables,
            String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<Map<String, Object>>();
            tables.put(table, rows);
        }
        return rows;
    }

    private static Map<String, Object> publicCopy(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> column : row.entrySet()) {
            if (!PASSWORD.equals(column.getKey())) {
                copy.put(column.getKey(), copyValue(column.getValue()));
            }
        }
        return copy;
    }

    /** Ten lowercase hex digits, like Bmob's objectIds, unique in the whole store. */
    private static String newObjectId(Map<String, List<Map<String, Object>>> tables) {
        while (true) {
            String id = String.format("%010x", random.nextLong() & 0xffffffffffL);
            boolean used = false;
            for (List<Map<String, Object>> rows : tables.values()) {
                for (Map<String, Object> row : rows) {
                    used |= id.equals(row.get(OBJECT_ID));
                }
            }
            if (!used) {
                return id;
            }
        }
    }

    /** Applies Add, AddUnique and Increment operations, each {kind, column, value}, to a row. */
    static void apply(Map<String, Object> row, List<Object[]> ops) {
        if (ops == null) {
            return;
        }
        for (Object[] op : ops) {
            String key = (String) op[1];
            Object current = row.get(key);
            if (OP_INCREMENT.equals(op[0])) {
                row.put(key, plus(current instanceof Number ? (Number) current : Integer.valueOf(0), (Number) op[2]));
            } else {
                List<Object> list = current instanceof List
                        ? new ArrayList<Object>((List<?>) current) : new ArrayList<Object>();
                if (OP_ADD.equals(op[0])) {
                    list.add(op[2]);
                } else {
                    addUnique(list, (Collection<?>) op[2]);
                }
                row.put(key, list);
            }
        }
    }

    static void addUnique(List<Object> list, Collection<?> values) {
        for (Object value : values) {
            if (!list.contains(value)) {
                list.add(value);
            }
        }
    }

    /** Sums in int while both are int-sized whole numbers, in long for whole numbers, else in double. */
    static Number plus(Number a, Number b) {
        if (isWhole(a) && isWhole(b)) {
            if (a instanceof Long || b instanceof Long) {
                return a.longValue() + b.longValue();
            }
            return a.intValue() + b.intValue();
        }
        return a.doubleValue() + b.doubleValue();
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    /** Column equality; numbers compare by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isWhole((Number) a) && isWhole((Number) b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    // ---- reflection over the app's row classes ----

    /** The instance fields of the class and its superclasses up to BmobObject. */
    static List<Field> columns(Class<?> rowClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = rowClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field column(Class<?> rowClass, String name) {
        for (Field f : columns(rowClass)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** The object's non-null field values, copied, by field name. */
    static Map<String, Object> toRow(Object object) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        try {
            for (Field f : columns(object.getClass())) {
                Object value = f.get(object);
                if (value != null) {
                    row.put(f.getName(), copyValue(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    /** Sets every field of the object that has a column in the row. */
    static void fill(Object object, Map<String, Object> row) {
        try {
            for (Field f : columns(object.getClass())) {
                if (!row.containsKey(f.getName())) {
                    continue;
                }
                Object value = convert(row.get(f.getName()), f.getType());
                if (value != null || !f.getType().isPrimitive()) {
                    f.set(object, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new row object: through its no-argument constructor, else through its (Context) one. */
    static <T> T newInstance(Class<T> rowClass, Context context, Map<String, Object> row) {
        try {
            Constructor<T> constructor;
            T object;
            try {
                constructor = rowClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (NoSuchMethodException e) {
                constructor = rowClass.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                object = constructor.newInstance(context);
            }
            fill(object, row);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + rowClass.getName(), e);
        }
    }

    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof List) {
            return new ArrayList<Object>((List<?>) value);
        }
        return value;
    }

    /** The value in the field's type, or null when it cannot be held there. */
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        Class<?> t = box(type);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (t == Integer.class) return n.intValue();
            if (t == Long.class) return n.longValue();
            if (t == Double.class) return n.doubleValue();
            if (t == Float.class) return n.floatValue();
            if (t == Short.class) return n.shortValue();
            if (t == Byte.class) return n.byteValue();
            if (t == Date.class) return new Date(n.longValue());
        }
        if (value instanceof List) {
            return t.isAssignableFrom(ArrayList.class) ? new ArrayList<Object>((List<?>) value) : null;
        }
        return t.isInstance(value) ? copyValue(value) : null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
