/*
 * Wraps one greenDAO session for the app's local SQLite store of users, search history, cities and
 * categories, shared through a lazily created singleton. initDatabase must run first: it opens the
 * database named DB_NAME through GreenDaoOpenHelper and keeps the DaoSession that every other
 * method reads, so any earlier call fails with a NullPointerException. The logged-in user is
 * cached in mCurrentLoginedUser. getCurrentLoginedUser or setCurrentLoginedUser fill that cache,
 * and exitCurrentLoginedUser and saveUser later write it back. Generic helpers take any
 * AbstractDao plus where conditions.
 */
package com.pro.ywsh.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.model.dbdao.gen.CategoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.CityEntityDao;
import com.pro.ywsh.model.dbdao.gen.DaoMaster;
import com.pro.ywsh.model.dbdao.gen.DaoSession;
import com.pro.ywsh.model.dbdao.gen.SearchHistoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.UserInfoEntityDao;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.model.entiy.CityEntity;
import com.pro.ywsh.model.entiy.SearchHistoryEntity;
import com.pro.ywsh.model.entiy.UserInfoEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public final class GreenDaoHelper {

    /**
     * Derived from the package name through StringUtils.encode when the singleton is built, so
     * MyApplication.appContext must already be set by then.
     */
    private final  String DB_NAME = StringUtils.encode(MyApplication.appContext.getPackageName());

    private static GreenDaoHelper mInstance = null;

    private DaoSession mDaoSession;

    private UserInfoEntity mCurrentLoginedUser;

    private GreenDaoHelper() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static GreenDaoHelper getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoHelper.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoHelper();
                }
            }
        }
        return mInstance;
    }

    public void delEntity(AbstractDao dao, Object object) {
        dao.delete(object);
    }

    public void delEntityByKey(AbstractDao dao, Object key) {
        dao.deleteByKey(key);
    }

    public void deleteCategoryListData() {
        mDaoSession.getCategoryEntityDao().deleteAll();
    }

    public void deleteCityData() {
        mDaoSession.getCityEntityDao().deleteAll();
    }

    public void deleteSearchData() {
        mDaoSession.getSearchHistoryEntityDao().deleteAll();
    }

    public void exitCurrentLoginedUser(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Only the cached user changes, so if neither getCurrentLoginedUser nor
        // setCurrentLoginedUser ran first, no row is touched; update expects the row to exist
        // already.
        if (mCurrentLoginedUser != null) {
            mCurrentLoginedUser.setIsLogin(false);
            mCurrentLoginedUser.setLastLogoutTime(System.currentTimeMillis());
            mDaoSession.getUserInfoEntityDao().update(mCurrentLoginedUser);
        }
    }
    /**
     * 获取子类列表
     */
    public List<CategoryEntity> getCategoryChildData(long parentId) {
        // Children of parentId, with the highest Sort_order first.
        return mDaoSession.getCategoryEntityDao().queryBuilder()
                .where(CategoryEntityDao.Properties.Parent_id.eq(parentId)).orderDesc(CategoryEntityDao.Properties.Sort_order).list();
    }
    /**
     * 获取类别列表
     */
    public List<CategoryEntity> getCategoryListData() {
        return mDaoSession.getCategoryEntityDao().queryBuilder().list();
    }
    /**
     * 获取城市列表
     */
    public List<CityEntity> getCityData(String parentId) {
        return mDaoSession.getCityEntityDao().queryBuilder().where(CityEntityDao.Properties.Parent_id.eq(parentId)).list();
    }

    public CityEntity getCityEntity(String cityId) {
        // unique returns null when no city has this id, and greenDAO throws if more than one row
        // matches.
        return mDaoSession.getCityEntityDao().queryBuilder().where(CityEntityDao.Properties.City_id.eq(cityId)).unique();
    }
    /**
     * 获取城市列表
     */
    public List<CityEntity> getCityListData() {
        return mDaoSession.getCityEntityDao().queryBuilder().list();
    }

    public UserInfoEntity getCurrentLoginedUser() {
        // Refreshes the cache on every call, even to null when no row has IsLogin true; two such
        // rows make unique throw.
        mCurrentLoginedUser = (UserInfoEntity) mDaoSession.getUserInfoEntityDao().queryBuilder()
                .where(UserInfoEntityDao.Properties.IsLogin.eq(true))
                .build().unique();
        return mCurrentLoginedUser;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * All conditions are joined with AND; the cast to T is unchecked, so a mismatched T fails with
     * ClassCastException only where the caller uses the result.
     */
    public <T> T getEntity(AbstractDao dao, WhereCondition cond, WhereCondition... condMore) {
        return (T) dao.queryBuilder().where(cond, condMore).build().unique();
    }

    public <T> List<T> getEntityListAsync(AbstractDao dao, WhereCondition cond, WhereCondition... condMore) {
        // Runs the query on the calling thread and returns every matching row.
        return dao.queryBuilder().where(cond, condMore).build().list();
    }

    /**
     * 获取搜索历史
     */
    public List<SearchHistoryEntity> getSearchData() {
        return mDaoSession.getSearchHistoryEntityDao().queryBuilder().orderDesc(SearchHistoryEntityDao.Properties.Id).list();
    }

    public void initDatabase(Context context) {
        GreenDaoOpenHelper helper = new GreenDaoOpenHelper(context, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        // A second initDatabase (a new Application in the same process) opens a new session, so a
        // user cached from the old one is dropped.
        mCurrentLoginedUser = null;
    }

    /**
     * greenDAO save inserts when the entity's key is null and updates the existing row otherwise.
     */
    public void save(AbstractDao dao, Object object) {
        dao.save(object);
    }

    public void saveAsync(AbstractDao dao, Object object) {
        // Runs on the calling thread; insertOrReplace writes the row and overwrites any row with
        // the same key.
        dao.insertOrReplace(object);
    }

    public void saveUser() {
        // Writes whatever mCurrentLoginedUser holds, so a user must have been loaded or set first.
        getInstance().getDaoSession().getUserInfoEntityDao().save(mCurrentLoginedUser);
    }
    /**
     * 保存类别
     */
    public void setCategoryListData(List<CategoryEntity> categoryEntityList) {
        // Rewrites only when ListUtils.isSameList reports a difference. The table is cleared first
        // because insertOrReplace only overwrites matching keys: with stored ids 1, 2, 3 and a new
        // list of 1, 2, skipping deleteAll would leave row 3 behind.
        if (!ListUtils.isSameList(categoryEntityList, getCategoryListData())) {
            deleteCategoryListData();
            mDaoSession.getCategoryEntityDao().insertOrReplaceInTx(categoryEntityList);
        }
    }
    /**
     * 保存城市
     */
    public void setCityListData(List<CityEntity> cityEntityList) {
        if (!ListUtils.isSameList(cityEntityList, getCityListData())) {
            deleteCityData();
            mDaoSession.getCityEntityDao().insertOrReplaceInTx(cityEntityList);
        }
    }

    public void setCurrentLoginedUser(Context context, UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            return;
        }
        List<UserInfoEntity> loginedUsers = getDaoSession().getUserInfoEntityDao().queryBuilder()
                .where(UserInfoEntityDao.Properties.IsLogin.eq(true)).list();
        for (UserInfoEntity user : loginedUsers) {
            user.setIsLogin(false);
        }
        getDaoSession().getUserInfoEntityDao().updateInTx(loginedUsers);
        this.mCurrentLoginedUser = userInfoEntity;
        this.mCurrentLoginedUser.setIsLogin(true);
        // Adds the row or overwrites the one with the same key; other rows marked IsLogin true
        // were cleared above.
        getDaoSession().getUserInfoEntityDao().insertOrReplace(this.mCurrentLoginedUser);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * 保存搜索
     */
    public void setSearchData(List<SearchHistoryEntity> searchHistoryEntityList) {
        // Unlike cities and categories, search history is always cleared and rewritten, with no
        // comparison.
        deleteSearchData();
        mDaoSession.getSearchHistoryEntityDao().insertOrReplaceInTx(searchHistoryEntityList);
    }

}
