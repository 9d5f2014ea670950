// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): the query that DataSupport.where(...) starts.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps only a where clause and an order, unlike LitePal 1.x's ClusterQuery, which also offers
 * select, limit, offset and aggregates.
 */
public class ClusterQuery {

    final String selection;
    final String[] args;
    String orderBy;

    ClusterQuery(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            selection = null;
            args = null;
        } else {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, selection, args, orderBy);
    }

    public int count(Class<?> modelClass) {
        TableModel model = TableModel.of(modelClass);
        String sql = "select count(1) from " + model.table + (selection == null ? "" : " where " + selection);
        try (Cursor c = Connector.getDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
