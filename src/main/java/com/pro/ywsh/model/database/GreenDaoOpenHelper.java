/*
 * Opens the app's greenDAO database and, when Android reports a schema upgrade, hands all four
 * entity tables to MigrationHelper.
 */
package com.pro.ywsh.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.model.dbdao.gen.CategoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.CityEntityDao;
import com.pro.ywsh.model.dbdao.gen.DaoMaster;
import com.pro.ywsh.model.dbdao.gen.SearchHistoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.UserInfoEntityDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoOpenHelper extends DaoMaster.OpenHelper{
    public GreenDaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Passes the cursor factory straight through to DaoMaster.OpenHelper.
     */
    public GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

        // Every upgrade, whatever the version pair, goes through this one call, so a new entity's
        // DAO must be added here to take part.
        MigrationHelper.migrate(db,
                UserInfoEntityDao.class,
                SearchHistoryEntityDao.class,
                CityEntityDao.class,
                CategoryEntityDao.class
        );
    }
}
