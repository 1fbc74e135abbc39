/*
 * Moves the rows of greenDAO tables across a schema upgrade: each existing table is copied into a
 * temporary table, the tables are dropped and created again through their DAOs' dropTable and
 * createTable, and the copied rows are put back for the columns both versions have. A column that
 * is new and NOT NULL without a default gets 0 or '' so the old rows still fit. Table and column
 * names come from the DAOs' own configuration; the only value in the SQL, the table name looked
 * up in the schema, is passed as a parameter.
 */
package com.pro.ywsh.model.database;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Final with a private constructor, so it is used only through its static migrate.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    /**
     * Names the copy of each table, so tb_city becomes tb_city_TEMP.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // The order is required. The copies come first because dropTable destroys the rows. The
        // drop uses IF EXISTS so a DAO whose table isn't there yet doesn't fail. The create runs
        // without IF NOT EXISTS because the drop just removed the table. The restore comes last,
        // once the new columns exist.
        generateTempTables(db, daoClasses);
        callTableMethod(daoClasses, "dropTable", db, true);
        callTableMethod(daoClasses, "createTable", db, false);
        restoreData(db, daoClasses);
    }

    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // A DaoConfig is built from the DAO class only to read its table name, such as
            // tb_category.
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A table that doesn't exist yet gets no copy, so restoreData later skips it and the
            // new table stays empty.
            if (!tableExists(db, false, tableName)) {
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // Removes a leftover copy so that CREATE ... AS SELECT doesn't fail on a name that is
            // already taken.
            db.execSQL("DROP TABLE IF EXISTS " + quote(tempTableName) + ";");
            // TEMPORARY puts the copy in the temp schema, which is why restoreData looks for it in
            // sqlite_temp_master. The copy takes columns and rows but not keys or constraints.
            db.execSQL("CREATE TEMPORARY TABLE " + quote(tempTableName) + " AS SELECT * FROM " + quote(tableName) + ";");
        }
    }

    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            String tempTableName = tableName + TEMP_SUFFIX;
            // No copy means there was no old table, so there is nothing to restore.
            if (!tableExists(db, true, tempTableName)) {
                continue;
            }
            // These are the old schema's column names, read from the copy.
            List<String> tempColumns = getColumns(db, tempTableName);
            List<String> intoColumns = new ArrayList<>();
            List<String> selectColumns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int defaultIndex = cursor.getColumnIndex("dflt_value");
                int pkIndex = cursor.getColumnIndex("pk");
                while (cursor.moveToNext()) {
                    String column = cursor.getString(nameIndex);
                    // A column present in both schemas is copied by name. A column only in the new
                    // schema gets its default or NULL, unless the next branch has to fill it.
                    if (tempColumns.contains(column)) {
                        intoColumns.add(quote(column));
                        selectColumns.add(quote(column));
                    } else if (cursor.getInt(notNullIndex) != 0 && cursor.isNull(defaultIndex) && cursor.getInt(pkIndex) == 0) {
                        String type = cursor.getString(typeIndex);
                        intoColumns.add(quote(column));
                        // The type text picks the filler: INTEGER or REAL gives 0, and anything
                        // else, including TEXT or a null type, gives ''. For example, a new
                        // SORT_ORDER INTEGER NOT NULL column gets 0 in every old row.
                        selectColumns.add(type != null && (type.toUpperCase().contains("INT") || type.toUpperCase().contains("REAL")) ? "0" : "''");
                    }
                }
            } finally {
                cursor.close();
            }
            // If no column was shared or filled, no insert runs and the old rows are lost when the
            // copy is dropped.
            if (!intoColumns.isEmpty()) {
                // REPLACE makes a row whose key collides with one already inserted overwrite it,
                // rather than aborting the whole copy.
                db.execSQL("REPLACE INTO " + quote(tableName) + " (" + join(intoColumns) + ") SELECT "
                        + join(selectColumns) + " FROM " + quote(tempTableName) + ";");
            }
            // The copy is dropped whether or not any rows were put back.
            db.execSQL("DROP TABLE " + quote(tempTableName));
            Log.d(TAG, "restored " + tableName);
        }
    }

    private static void callTableMethod(Class<? extends AbstractDao<?, ?>>[] daoClasses, String methodName, Database db, boolean flag) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // Looks up the DAO's static dropTable or createTable(Database, boolean). invoke
                // can take a null target because both are static.
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (Exception e) {
                // Any failure, whether a missing method or an SQL error inside, stops the
                // migration. DAOs earlier in the array have already been dropped or created by
                // then.
                throw new RuntimeException(methodName + " failed for " + daoClass.getSimpleName(), e);
            }
        }
    }

    private static boolean tableExists(Database db, boolean isTemp, String tableName) {
        // Temporary tables are listed in sqlite_temp_master and all others in sqlite_master.
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        // Both the type and the name are bound as parameters, not joined into the SQL.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
        try {
            // Returns true only for a count above 0, and an empty cursor gives false.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 reads no rows but still yields the column names, so this also works on an empty
        // table.
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName) + " LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        // Double quotes make SQLite read the name as an identifier, so names that clash with
        // keywords still work.
        return "\"" + name + "\"";
    }

    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            // A comma goes only between items, so [a, b, c] gives a,b,c and an empty list gives an
            // empty string.
            if (i > 0) builder.append(",");
            builder.append(parts.get(i));
        }
        return builder.toString();
    }
}
