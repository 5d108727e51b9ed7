/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.BmobQuery). Not the real SDK: queries by column
 * equality over the in-process store (LocalStore). The rows are read from the table of the
 * listener's type argument (e.g. FindListener<TmBmobInstallation> reads "_Installation") and
 * handed back as objects of that class, on the caller's thread before findObjects returns.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * findObjects takes the row class from the listener's FindListener type argument, else from the
 * class given at construction, and returns every row equal on all conditions, with no limit or
 * order, whereas Bmob's query returns at most its default limit of rows unless one is set.
 */
public class BmobQuery<T> {

    /** The row class named where the query was made, used when the listener's type names none. */
    private final Class<?> rowClass;
    private final Map<String, Object> where = new LinkedHashMap<String, Object>();

    public BmobQuery() {
        this(null);
    }

    BmobQuery(Class<?> rowClass) {
        this.rowClass = rowClass;
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void findObjects(Context context, FindListener<?> listener) {
        Class<?> type = rowClassOf(listener);
        if (type == null) {
            type = rowClass;
        }
        if (type == null) {
            listener.onError(9015, "the row class of the query is unknown.");
            return;
        }
        List<Object> found = new ArrayList<Object>();
        for (Map<String, Object> row : LocalStore.find(context, LocalStore.tableOf(type), where)) {
            found.add(LocalStore.newInstance(type, context, row));
        }
        ((FindListener) listener).onSuccess(found);
    }

    /** The class given as FindListener's type argument in the listener's class hierarchy. */
    private static Class<?> rowClassOf(FindListener<?> listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == FindListener.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                return argument instanceof Class ? (Class<?>) argument : null;
            }
        }
        return null;
    }
}
