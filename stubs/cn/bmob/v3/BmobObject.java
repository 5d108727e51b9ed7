/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.BmobObject). Not the real SDK: save and update
 * write to the in-process store (LocalStore) instead of Bmob's servers, and the listener is called
 * back on the caller's thread before the call returns. The row's columns are the object's declared
 * fields, read by reflection. Serializable, as the app caches objects with ObjectOutputStream.
 */
package cn.bmob.v3;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The object's non-null declared fields, less objectId, become the row in LocalStore; add,
 * addAllUnique and increment change a matching field at once and otherwise queue an operation that
 * only the next successful save or update applies, whereas Bmob's SDK sends such operations to its
 * servers.
 */
public class BmobObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Assigned by the store when the object is saved. */
    String objectId;

    /**
     * Add, AddUnique and Increment operations on keys that are not fields of this class, applied
     * to the row at the next save or update. Operations on fields change the field at once.
     */
    private transient List<Object[]> pendingOps;

    public BmobObject() {
    }

    public String getObjectId() {
        return objectId;
    }

    public void save(Context context) {
        save(context, null);
    }

    /** Adds the object as a new row under a new objectId, which the object then holds. */
    public void save(Context context, SaveListener listener) {
        Map<String, Object> values = LocalStore.toRow(this);
        values.remove(LocalStore.OBJECT_ID);
        // Save always succeeds here and never calls onFailure, unlike Bmob's SDK, where the
        // request to its servers can fail and reports the error through the listener.
        objectId = LocalStore.insert(context, LocalStore.tableOf(getClass()), values, pendingOps, null);
        pendingOps = null;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void update(Context context) {
        update(context, objectId, null);
    }

    public void update(Context context, UpdateListener listener) {
        update(context, objectId, listener);
    }

    /**
     * Writes the object's non-null fields into the row with this objectId. Fails with 9006 when
     * there is no objectId and with 101 when the table has no such row.
     */
    public void update(Context context, String objectId, UpdateListener listener) {
        if (TextUtils.isEmpty(objectId)) {
            if (listener != null) {
                listener.onFailure(9006, "objectId is null.");
            }
            return;
        }
        String table = LocalStore.tableOf(getClass());
        Map<String, Object> values = LocalStore.toRow(this);
        values.remove(LocalStore.OBJECT_ID);
        Map<String, Object> row = LocalStore.update(context, table, objectId, values, pendingOps);
        if (row == null) {
            if (listener != null) {
                listener.onFailure(101, "object not found for " + objectId + ".");
            }
            return;
        }
        pendingOps = null;
        if (LocalStore.USER_TABLE.equals(table)) {
            BmobUser.refreshCurrentUser(context, row);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Appends the value to the array column. */
    public void add(String key, Object value) {
        List<Object> list = listField(key);
        if (list == null) {
            pending(LocalStore.OP_ADD, key, value);
        } else {
            list.add(value);
            setField(key, list);
        }
    }

    /** Appends those values the array column does not hold yet; a null collection adds nothing. */
    public void addAllUnique(String key, Collection<?> values) {
        if (values == null) {
            return;
        }
        List<Object> list = listField(key);
        if (list == null) {
            pending(LocalStore.OP_ADD_UNIQUE, key, new ArrayList<Object>(values));
        } else {
            LocalStore.addUnique(list, values);
            setField(key, list);
        }
    }

    /** Adds the amount to the number column. */
    public void increment(String key, Number amount) {
        Field f = LocalStore.column(getClass(), key);
        Object current = f == null ? null : get(f);
        if (f != null && (current instanceof Number || (f.getType().isPrimitive()
                && f.getType() != boolean.class && f.getType() != char.class))) {
            Number base = current instanceof Number ? (Number) current : Integer.valueOf(0);
            setField(key, LocalStore.convert(LocalStore.plus(base, amount), f.getType()));
        } else {
            pending(LocalStore.OP_INCREMENT, key, amount);
        }
    }

    /** A copy of the List field's value (empty when null), or null when there is no such field. */
    private List<Object> listField(String key) {
        Field f = LocalStore.column(getClass(), key);
        if (f == null || !f.getType().isAssignableFrom(ArrayList.class)) {
            return null;
        }
        Object value = get(f);
        return value == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) value);
    }

    private void setField(String key, Object value) {
        try {
            LocalStore.column(getClass(), key).set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(Field f) {
        try {
            return f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pending(String kind, String key, Object value) {
        if (pendingOps == null) {
            pendingOps = new ArrayList<Object[]>();
        }
        pendingOps.add(new Object[] { kind, key, value });
    }
}
