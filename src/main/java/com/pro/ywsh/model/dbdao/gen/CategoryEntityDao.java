/*
 * Maps CategoryEntity objects to rows of tb_category for greenDAO's AbstractDao. createTable and
 * dropTable manage the table, bindValues writes the entity's five fields into statement slots 1 to
 * 5, and readKey and the two readEntity methods read them back from a cursor starting at a column
 * offset. The id is a nullable Long, so an entity inserted without one gets SQLite's row id
 * through updateKeyAfterInsert. parent_id and sort_order are primitives and are always written,
 * while mobile_name and image may be NULL. The column order in Properties, createTable, bindValues
 * and readEntity must stay the same.
 */
package com.pro.ywsh.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pro.ywsh.model.entiy.CategoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_category".
*/
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "tb_category";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, key flag and column name, and
         * the ordinal is the column's place after offset in readEntity. Only Id is a key, and it
         * maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so its column is NOT NULL and is always bound.
         */
        public final static Property Parent_id = new Property(1, long.class, "parent_id", false, "PARENT_ID");
        public final static Property Sort_order = new Property(2, int.class, "sort_order", false, "SORT_ORDER");
        public final static Property Mobile_name = new Property(3, String.class, "mobile_name", false, "MOBILE_NAME");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
    }


    public CategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table fails. MigrationHelper calls
        // this with false right after dropping the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when no
        // id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_category\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 1: parent_id
                "\"SORT_ORDER\" INTEGER NOT NULL ," + // 2: sort_order
                "\"MOBILE_NAME\" TEXT," + // 3: mobile_name
                "\"IMAGE\" TEXT);"); // 4: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        // Clears the last entity's values first, so a slot skipped below is bound as NULL rather
        // than keeping an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are Property ordinals plus one, so id goes in slot 1 and image in slot
            // 5.
            stmt.bindLong(1, id);
        }
        // Primitives are bound with no null check, so every stored category has a parent_id and a
        // sort_order.
        stmt.bindLong(2, entity.getParent_id());
        stmt.bindLong(3, entity.getSort_order());
 
        String mobile_name = entity.getMobile_name();
        // A null mobile_name or image leaves its slot unbound, so the column is stored as NULL.
        if (mobile_name != null) {
            stmt.bindString(4, mobile_name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParent_id());
        stmt.bindLong(3, entity.getSort_order());
 
        String mobile_name = entity.getMobile_name();
        if (mobile_name != null) {
            stmt.bindString(4, mobile_name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, where a NULL gives null and not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and each column is read at
        // offset plus its Property ordinal.
        CategoryEntity entity = new CategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // parent_id
            cursor.getInt(offset + 2), // sort_order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        // Fills an existing instance with the same readings the constructor version uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.getLong(offset + 1));
        entity.setSort_order(cursor.getInt(offset + 2));
        entity.setMobile_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // Stores SQLite's new row id in the entity, so an entity inserted without an id has one
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryEntity entity) {
        // An entity counts as stored only when it has an id. Unlike getKey, a null entity throws
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls be used on categories.
        return true;
    }
    
}
