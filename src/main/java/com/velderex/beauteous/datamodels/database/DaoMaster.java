/*
 * Owns the schema for five DAO classes. Static helpers create or drop all of their tables, the
 * constructor registers each DAO class with greenDAO, and newSession hands the resulting configs
 * to a new DaoSession. The nested helpers plug this into SQLiteOpenHelper, so every table is
 * created on first open of a new database file. The three class lists are written in the same
 * order, so a new DAO must be added to each of them.
 */
package com.velderex.beauteous.datamodels.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1000): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version, so opening a file stored with a lower
     * version triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DoctorInfoDao.createTable(db, ifNotExists);
        HospitalInfoDao.createTable(db, ifNotExists);
        ArticleDraftInfoDao.createTable(db, ifNotExists);
        ErrorReportInfoDao.createTable(db, ifNotExists);
        StatReportInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DoctorInfoDao.dropTable(db, ifExists);
        HospitalInfoDao.dropTable(db, ifExists);
        ArticleDraftInfoDao.dropTable(db, ifExists);
        ErrorReportInfoDao.dropTable(db, ifExists);
        StatReportInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // ifNotExists is false because SQLiteOpenHelper calls onCreate only for a database
            // that has not been created yet, so an existing table here means an error.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Any version change drops all five tables and recreates them empty, so every stored
            // row is lost; ifExists true keeps a missing table from failing the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DoctorInfoDao.class);
        registerDaoClass(HospitalInfoDao.class);
        registerDaoClass(ArticleDraftInfoDao.class);
        registerDaoClass(ErrorReportInfoDao.class);
        registerDaoClass(StatReportInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope; every session from this master
        // shares its db and daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
