// Stand-in for LitePal (not served): how a model class maps to its table. The table is named after
// the class; each non-static, non-transient field of a stored type is a column named after the field
// (String -> TEXT, whole numbers and boolean -> INTEGER, double/float -> REAL); "id" is the row key.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> CACHE = new HashMap<>();

    public final String table;
    private final Constructor<?> constructor;
    private final Field idField;
    private final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
    private final HashMap<String, Field> byLowerName = new HashMap<>();

    public static synchronized ModelInfo of(Class<?> modelClass) {
        ModelInfo info = CACHE.get(modelClass);
        if (info == null) {
            info = new ModelInfo(modelClass);
            CACHE.put(modelClass, info);
        }
        return info;
    }

    private ModelInfo(Class<?> modelClass) {
        table = modelClass.getSimpleName();
        try {
            constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Field id = null;
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                if ("id".equalsIgnoreCase(field.getName())) {
                    id = field;
                    continue;
                }
                columns.put(field.getName(), field);
                byLowerName.put(field.getName().toLowerCase(), field);
            }
        }
        idField = id;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Column name to SQL type, in field order. */
    public Map<String, String> columnTypes() {
        LinkedHashMap<String, String> types = new LinkedHashMap<>();
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            types.put(column.getKey(), sqlType(column.getValue().getType()));
        }
        return types;
    }

    /** The object's field values; with nonDefaultOnly, only fields not null / 0 / false. */
    ContentValues values(Object model, boolean nonDefaultOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Object value = column.getValue().get(model);
                if (nonDefaultOnly && isDefault(value)) {
                    continue;
                }
                String key = column.getKey();
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof String || value instanceof Character) {
                    values.put(key, String.valueOf(value));
                } else if (value instanceof Boolean) {
                    values.put(key, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else {
                    values.put(key, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return ((Character) value) == '\0';
        }
        return false;
    }

    void setId(DataSupport model, long id) {
        model.baseObjId = id;
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(model, (int) id);
                } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds an object from the current cursor row; columns the row lacks keep their defaults. */
    @SuppressWarnings("unchecked")
    <T> T load(Cursor cursor) {
        try {
            DataSupport model = (DataSupport) constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String name = cursor.getColumnName(i).toLowerCase();
                if ("id".equals(name)) {
                    setId(model, cursor.getLong(i));
                    continue;
                }
                Field field = byLowerName.get(name);
                if (field == null || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) {
                    value = cursor.getString(i);
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(i);
                    value = s.isEmpty() ? '\0' : s.charAt(0);
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(i);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(i);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(i);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(i);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(i) != 0;
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(i);
                } else {
                    value = cursor.getDouble(i);
                }
                field.set(model, value);
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
