/*
 * Builds the text of a SQLite trigger that keeps a table from growing past a fixed number of rows.
 * It deletes the oldest rows, by _id, after each insert.
 */
package com.torretro.cx_ckd.model.database;

/**
 * 触发器sql
 */
public class TriggerSql
{
    /**
     * The value is concatenated into the SQL text, so a change only affects triggers created after
     * it.
     */
    private static final Integer maxRows = 3;  //只保留最新的三条记录


    /**
     * With three rows stored, a fourth insert makes the count 4, the WHEN test 4 > 3 passes, and
     * LIMIT 4 - 3 = 1 deletes the single row with the lowest _id, which leaves three. tableName
     * goes into the SQL unquoted.
     */
    public static String buildTriggerSql(String tableName)
    {
        return "CREATE TRIGGER " +
                "delete_till_after_insert_on_" + tableName +
                "       AFTER INSERT ON " + tableName +
                "       FOR EACH ROW       WHEN (     SELECT count( * )      FROM  " + tableName +
                ") >" + maxRows +
                " BEGIN    DELETE      FROM " + tableName +
                "     WHERE " + tableName +
                "._id IN (                SELECT " + tableName +
                "._id                 FROM " + tableName +
                "                ORDER BY " + tableName +
                "._id                LIMIT (                    SELECT count( * ) - " + maxRows +
                "                     FROM " + tableName +
                "               )                            );END;";
    }
}
