/*
 * Builds one greenDAO session over an open SQLiteDatabase. For each of five DAO classes it takes
 * the config from the given map, clones it, and gives the clone an identity scope of the requested
 * type. It then creates each DAO against its config and this session, and registers each DAO under
 * its entity class. The steps run in that order because each DAO is built from its prepared
 * config, and registration needs the built DAO. Only the hospital and stat report DAOs have
 * getters here; the other three are held and registered but have no getter.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that knows all DAOs of DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The cloned configs are kept as fields, so this session owns them and their identity scopes
     * for as long as it lives.
     */
    private final DaoConfig doctorInfoDaoConfig;
    private final DaoConfig hospitalInfoDaoConfig;
    private final DaoConfig articleDraftInfoDaoConfig;
    private final DaoConfig errorReportInfoDaoConfig;
    private final DaoConfig statReportInfoDaoConfig;

    private final DoctorInfoDao doctorInfoDao;
    private final HospitalInfoDao hospitalInfoDao;
    private final ArticleDraftInfoDao articleDraftInfoDao;
    private final ErrorReportInfoDao errorReportInfoDao;
    private final StatReportInfoDao statReportInfoDao;

    /**
     * The map must hold a config for each of the five DAO classes. A missing entry makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so that its identity scope belongs to this session alone.
        doctorInfoDaoConfig = daoConfigMap.get(DoctorInfoDao.class).clone();
        // Sets the identity scope chosen by the caller on the clone before the DAO below is built
        // from it.
        doctorInfoDaoConfig.initIdentityScope(type);

        hospitalInfoDaoConfig = daoConfigMap.get(HospitalInfoDao.class).clone();
        hospitalInfoDaoConfig.initIdentityScope(type);

        articleDraftInfoDaoConfig = daoConfigMap.get(ArticleDraftInfoDao.class).clone();
        articleDraftInfoDaoConfig.initIdentityScope(type);

        errorReportInfoDaoConfig = daoConfigMap.get(ErrorReportInfoDao.class).clone();
        errorReportInfoDaoConfig.initIdentityScope(type);

        statReportInfoDaoConfig = daoConfigMap.get(StatReportInfoDao.class).clone();
        statReportInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, and each one receives
        // this session.
        doctorInfoDao = new DoctorInfoDao(doctorInfoDaoConfig, this);
        hospitalInfoDao = new HospitalInfoDao(hospitalInfoDaoConfig, this);
        articleDraftInfoDao = new ArticleDraftInfoDao(articleDraftInfoDaoConfig, this);
        errorReportInfoDao = new ErrorReportInfoDao(errorReportInfoDaoConfig, this);
        statReportInfoDao = new StatReportInfoDao(statReportInfoDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, so entity-level
        // operations can find the matching DAO.
        registerDao(DoctorInfo.class, doctorInfoDao);
        registerDao(HospitalInfo.class, hospitalInfoDao);
        registerDao(ArticleDraftInfo.class, articleDraftInfoDao);
        registerDao(ErrorReportInfo.class, errorReportInfoDao);
        registerDao(StatReportInfo.class, statReportInfoDao);
    }

    public HospitalInfoDao getHospitalInfoDao() {
        return hospitalInfoDao;
    }

    public StatReportInfoDao getStatReportInfoDao() {
        return statReportInfoDao;
    }

}
