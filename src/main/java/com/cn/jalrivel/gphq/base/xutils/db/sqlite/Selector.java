package com.cn.jalrivel.gphq.base.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one entity table: Selector.from(X.class).where("col", "=", value).and(...).
 * The values are bound as parameters when DbUtils runs the query.
 */
public class Selector {
    private Class<?> entityType;
    private StringBuilder where = new StringBuilder();
    private List<String> args = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        append(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        append(columnName, op, value);
        return this;
    }

    private void append(String columnName, String op, Object value) {
        where.append('"').append(columnName).append('"');
        if (value == null) {
            // "= null" never matches in SQL; compare with IS / IS NOT instead
            where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : value.toString());
        }
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause with "?" placeholders, or an empty string. */
    public String getWhere() {
        return where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
