// Stand-in for LitePal (not served): base of stored models, with the static queries and updates
// the app runs over the SQLite database that LitePal opens. Conditions are a where clause with
// "?" followed by its arguments, as in LitePal.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    /** Row id; 0 until saved or when built from a query. */
    transient long baseObjId;

    public DataSupport() {
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it is already saved. */
    public boolean save() {
        ModelInfo info = ModelInfo.of(getClass());
        ContentValues values = info.values(this, false);
        SQLiteDatabase db = LitePal.getDatabase();
        if (isSaved()) {
            db.update("\"" + info.table + "\"", values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = db.insert("\"" + info.table + "\"", null, values);
        if (id == -1) {
            return false;
        }
        info.setId(this, id);
        return true;
    }

    /** Writes this object's non-default fields (not null / 0 / false) into every matching row. */
    public int updateAll(String... conditions) {
        ModelInfo info = ModelInfo.of(getClass());
        ContentValues values = info.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update("\"" + info.table + "\"", values, whereClause(conditions), whereArgs(conditions));
    }

    /** Deletes this object's row; it is unsaved afterwards. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        ModelInfo info = ModelInfo.of(getClass());
        int rows = LitePal.getDatabase().delete("\"" + info.table + "\"", "id = ?", new String[]{String.valueOf(baseObjId)});
        info.setId(this, 0);
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.columns = columns;
        return query;
    }

    /** All rows, or the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new ClusterQuery().find(modelClass);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(")").toString();
        return where(conditions).find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete("\"" + ModelInfo.of(modelClass).table + "\"",
                whereClause(conditions), whereArgs(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePal.getDatabase().update("\"" + ModelInfo.of(modelClass).table + "\"", values,
                whereClause(conditions), whereArgs(conditions));
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy) {
        ModelInfo info = ModelInfo.of(modelClass);
        String[] projection = null;
        if (columns != null && columns.length > 0) {
            projection = new String[columns.length + 1];
            projection[0] = "id";
            System.arraycopy(columns, 0, projection, 1, columns.length);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query("\"" + info.table + "\"", projection,
                whereClause(conditions), whereArgs(conditions), null, null, orderBy)) {
            while (cursor.moveToNext()) {
                result.add(info.<T>load(cursor));
            }
        }
        return result;
    }
}
