/*
 * greenDAO session that builds and registers the single DAO for FixedHeaderCache. The constructor
 * clones that DAO's config from the supplied map, gives the clone an identity scope of the
 * requested type, creates FixedHeaderCacheDao with it and registers it for the entity class; clear
 * empties that scope.
 */
package com.velderex.volley.data;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fixedHeaderCacheDaoConfig;

    private final FixedHeaderCacheDao fixedHeaderCacheDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A map with no FixedHeaderCacheDao entry gives null here, and the clone call then throws
        // NullPointerException.
        fixedHeaderCacheDaoConfig = daoConfigMap.get(FixedHeaderCacheDao.class).clone();
        fixedHeaderCacheDaoConfig.initIdentityScope(type);

        fixedHeaderCacheDao = new FixedHeaderCacheDao(fixedHeaderCacheDaoConfig, this);

        registerDao(FixedHeaderCache.class, fixedHeaderCacheDao);
    }

    public void clear() {
        // This drops only cached entity instances held in the identity scope; no table rows are
        // deleted.
        fixedHeaderCacheDaoConfig.getIdentityScope().clear();
    }

    public FixedHeaderCacheDao getFixedHeaderCacheDao() {
        return fixedHeaderCacheDao;
    }

}
