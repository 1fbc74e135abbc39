/*
 * Maps CityEntity objects to rows of tb_city in the same way the category DAO does, reading and
 * writing three columns at offsets 0 to 2. Unlike the category DAO, the key city_id is a primitive
 * long in a NOT NULL INTEGER PRIMARY KEY column. Every city is therefore written with the id it
 * carries, and SQLite never picks one. parent_id and name are strings and may be NULL. hasKey
 * isn't supported and always throws.
 */
package com.pro.ywsh.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pro.ywsh.model.entiy.CityEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_city".
*/
public class CityEntityDao extends AbstractDao<CityEntity, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "tb_city";

    /**
     * Properties of entity CityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * City_id is both the key and a primitive long, so a city can't lack an id.
         */
        public final static Property City_id = new Property(0, long.class, "city_id", true, "CITY_ID");
        /**
         * parent_id is a String here, unlike CategoryEntity's long parent_id.
         */
        public final static Property Parent_id = new Property(1, String.class, "parent_id", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public CityEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_city\" (" + //
                "\"CITY_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: city_id
                "\"PARENT_ID\" TEXT," + // 1: parent_id
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_city\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityEntity entity) {
        stmt.clearBindings();
        // Bound with no null check, so slot 1 is never NULL.
        stmt.bindLong(1, entity.getCity_id());
 
        String parent_id = entity.getParent_id();
        // A null parent_id or name leaves its slot NULL because of clearBindings above.
        if (parent_id != null) {
            stmt.bindString(2, parent_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCity_id());
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(2, parent_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityEntity readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset + 0, 1 and 2, in Properties order.
        CityEntity entity = new CityEntity( //
            cursor.getLong(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parent_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityEntity entity, int offset) {
        entity.setCity_id(cursor.getLong(offset + 0));
        entity.setParent_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CityEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the id bound in slot 1, so this normally leaves
        // city_id unchanged.
        entity.setCity_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CityEntity entity) {
        if(entity != null) {
            // Boxes the primitive id, so a non-null entity never gives a null key.
            return entity.getCity_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityEntity entity) {
        // Always throws, so callers must not use hasKey on cities.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
