/*
 * Holds one DAO per entity for a single session. For each of the four DAO classes it clones the
 * config from DaoMaster's map, gives the copy its own identity scope of the chosen type, builds
 * the DAO on it and registers the DAO under its entity class. Because every session owns cloned
 * configs, cached entities aren't shared between sessions, and clear empties only this session's
 * caches. Sessions come from DaoMaster.newSession, which passes the map that DaoMaster's
 * constructor filled.
 */
package com.pro.ywsh.model.dbdao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.model.entiy.CityEntity;
import com.pro.ywsh.model.entiy.SearchHistoryEntity;
import com.pro.ywsh.model.entiy.UserInfoEntity;

import com.pro.ywsh.model.dbdao.gen.CategoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.CityEntityDao;
import com.pro.ywsh.model.dbdao.gen.SearchHistoryEntityDao;
import com.pro.ywsh.model.dbdao.gen.UserInfoEntityDao;

// Written by hand in the form greenDAO 3.3.0's generator gives, like UserInfoEntityDao.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are this session's own copies, so changes to them don't reach DaoMaster's map.
     */
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;

    private final CategoryEntityDao categoryEntityDao;
    private final CityEntityDao cityEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps each session's cache separate. A DAO class not
        // registered in DaoMaster gives null here, and the clone throws.
        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        cityEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);

        // Registering each DAO by entity class lets the session's generic calls that take an
        // entity find the right DAO.
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
    }
    
    public void clear() {
        // Drops cached entities so later loads read from the database again, and the stored rows
        // are untouched.
        categoryEntityDaoConfig.clearIdentityScope();
        cityEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

}
