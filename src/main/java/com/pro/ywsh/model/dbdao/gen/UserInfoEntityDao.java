/*
 * Maps UserInfoEntity objects to rows of the tb_user_info SQLite table for the greenDAO base
 * class, with the uid string as the primary key. createTable and dropTable manage the schema. The
 * two bindValues methods write an entity's ten fields into an insert or update statement, and the
 * readEntity methods rebuild those fields from a cursor. Column order in the CREATE statement, the
 * Properties ordinals, the 1-based bind positions and the cursor offsets all follow the same
 * ten-field sequence, so a new field must go in the same place in every one of them.
 */
package com.pro.ywsh.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pro.ywsh.model.entiy.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_user_info".
*/
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, String> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "tb_user_info";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark uid as the primary key; each ordinal equals the
         * column's position in the table and its offset in a cursor row.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Realname = new Property(4, String.class, "realname", false, "REALNAME");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Headimg = new Property(7, String.class, "headimg", false, "HEADIMG");
        /**
         * isLogin and lastLogoutTime are primitives, so they always have a value to write, which
         * is why their columns are NOT NULL.
         */
        public final static Property IsLogin = new Property(8, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property LastLogoutTime = new Property(9, long.class, "lastLogoutTime", false, "LAST_LOGOUT_TIME");
    }


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class along with the config.
     */
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_user_info\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"TOKEN\" TEXT," + // 1: token
                "\"PHONE\" TEXT," + // 2: phone
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"REALNAME\" TEXT," + // 4: realname
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"SEX\" TEXT," + // 6: sex
                "\"HEADIMG\" TEXT," + // 7: headimg
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 8: isLogin
                "\"LAST_LOGOUT_TIME\" INTEGER NOT NULL );"); // 9: lastLogoutTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Clearing first resets every parameter to NULL, so a null string field below is stored as
        // NULL and not as a value left over from the previous entity.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // Bind positions are 1-based, so the property with ordinal n binds at n + 1; uid,
            // ordinal 0, binds at 1.
            stmt.bindString(1, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(5, realname);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(8, headimg);
        }
        // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(10, entity.getLastLogoutTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Does the same binding as the DatabaseStatement overload above, but on the raw Android
        // statement; the two must change together or rows written by the two paths will differ.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(5, realname);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(8, headimg);
        }
        stmt.bindLong(9, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(10, entity.getLastLogoutTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0; a NULL uid comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. NULL text columns become null, while the
        // two primitive columns are read directly because their NOT NULL constraint guarantees a
        // value.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // account
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headimg
            cursor.getShort(offset + 8) != 0, // isLogin
            cursor.getLong(offset + 9) // lastLogoutTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Refills an existing instance with the same offsets and null handling as the constructor
        // form above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadimg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLogin(cursor.getShort(offset + 8) != 0);
        entity.setLastLogoutTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // rowId is ignored because the key is the uid the entity already carries, not an SQLite
        // row id.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfoEntity entity) {
        // A null entity yields null here, whereas hasKey below calls getUid on its argument
        // directly.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // An entity whose uid is null counts as having no key.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entity instances can be updated in place.
        return true;
    }
    
}
