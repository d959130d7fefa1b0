/*
 * Stand-in for LitePal's LitePalSupport (the LitePal ORM is not on Maven Central): save() inserts a
 * new row once and updates that row by id afterwards; delete() removes it; updateAll() writes this
 * bean's values to every row that the condition matches.
 */
package org.litepal.crud;

import org.litepal.LitePal;

import java.util.Arrays;

public class LitePalSupport {

    private long baseObjId;

    public void assignId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        String table = LitePal.tableName(getClass());
        if (baseObjId > 0) {
            LitePal.database(getClass()).update(table, LitePal.toValues(this), "id = ?",
                    new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = LitePal.database(getClass()).insert(table, null, LitePal.toValues(this));
        }
        return baseObjId > 0;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePal.database(getClass()).delete(LitePal.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * conditions[0] is the where clause with ? placeholders; the rest are its values.
     */
    public int updateAll(String... conditions) {
        // Writes every field, defaults too; LitePal skips default-valued ones.
        return LitePal.database(getClass()).update(LitePal.tableName(getClass()), LitePal.toValues(this),
                conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
