// Stand-in for LitePal (not served): a query built from select / where / order, run by find or sum.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.util.List;

public class ClusterQuery {
    String[] columns;
    String[] conditions;
    String orderBy;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, columns, conditions, orderBy);
    }

    /** Sum of the column over the matching rows, as columnType (Integer, Long, Float or Double); 0 when none match. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        String where = DataSupport.whereClause(conditions);
        String sql = "SELECT SUM(" + columnName + ") FROM \"" + ModelInfo.of(modelClass).table + "\""
                + (where == null ? "" : " WHERE " + where);
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, DataSupport.whereArgs(conditions))) {
            boolean has = cursor.moveToFirst() && !cursor.isNull(0);
            if (columnType == int.class || columnType == Integer.class) {
                return (T) Integer.valueOf(has ? cursor.getInt(0) : 0);
            }
            if (columnType == long.class || columnType == Long.class) {
                return (T) Long.valueOf(has ? cursor.getLong(0) : 0L);
            }
            if (columnType == float.class || columnType == Float.class) {
                return (T) Float.valueOf(has ? cursor.getFloat(0) : 0f);
            }
            return (T) Double.valueOf(has ? cursor.getDouble(0) : 0d);
        }
    }
}
