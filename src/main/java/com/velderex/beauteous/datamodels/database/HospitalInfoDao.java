/*
 * Maps HospitalInfo objects to HOSPITAL_INFO for greenDAO's AbstractDao, with HOSPITAL_ID as the
 * key. The three columns keep one order everywhere: Properties ordinals 0 to 2, the CREATE TABLE
 * list, the cursor offsets in both readEntity methods, and bind indexes 1 to 3 in bindValues.
 * Changing a column means editing all of these together, or reads and writes land in the wrong
 * fields. createTable has to have run before the DAO reads or writes.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table HOSPITAL_INFO.
*/
public class HospitalInfoDao extends AbstractDao<HospitalInfo, Long> {

    public static final String TABLENAME = "HOSPITAL_INFO";

    /**
     * Properties of entity HospitalInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks HospitalId as the primary key, matching HOSPITAL_ID INTEGER PRIMARY
         * KEY in createTable and the Long key type of the DAO.
         */
        public final static Property HospitalId = new Property(0, Long.class, "hospitalId", true, "HOSPITAL_ID");
        public final static Property HospitalName = new Property(1, String.class, "hospitalName", false, "HOSPITAL_NAME");
        public final static Property Approve = new Property(2, Integer.class, "approve", false, "APPROVE");
    };


    public HospitalInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HospitalInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOSPITAL_INFO' (" + //
                "'HOSPITAL_ID' INTEGER PRIMARY KEY," + // 0: hospitalId
                "'HOSPITAL_NAME' TEXT," + // 1: hospitalName
                "'APPROVE' INTEGER);"); // 2: approve
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOSPITAL_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HospitalInfo entity) {
        stmt.clearBindings();
 
        Long hospitalId = entity.getHospitalId();
        if (hospitalId != null) {
            stmt.bindLong(1, hospitalId);
        }
 
        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(2, hospitalName);
        }
 
        Integer approve = entity.getApprove();
        if (approve != null) {
            // The Integer approve is widened to long for bindLong and read back with getInt, so it
            // lives in an INTEGER column.
            stmt.bindLong(3, approve);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read; offset lets the same code read this entity's
        // columns when they start later in a cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HospitalInfo readEntity(Cursor cursor, int offset) {
        HospitalInfo entity = new HospitalInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // hospitalId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hospitalName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // approve
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HospitalInfo entity, int offset) {
        entity.setHospitalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHospitalName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApprove(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HospitalInfo entity, long rowId) {
        // After insert, the assigned row id becomes hospitalId. A hospital inserted with a null id
        // gets the number SQLite chose, while one inserted with id 12 keeps 12.
        entity.setHospitalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HospitalInfo entity) {
        if(entity != null) {
            return entity.getHospitalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
