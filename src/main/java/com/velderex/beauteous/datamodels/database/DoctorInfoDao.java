/*
 * Maps DoctorInfo entities to the DOCTOR_INFO SQLite table for greenDAO, using three columns in a
 * fixed order with the doctor id as the INTEGER PRIMARY KEY. Writes go through bindValues, which
 * fills a prepared statement at positions 1 to 3. Reads go through readKey and both forms of
 * readEntity, which read cursor columns offset+0 to offset+2 in the same order. The createTable
 * column order, the Properties ordinals, the bind positions and the cursor offsets are all matched
 * by position, so they must stay aligned.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DOCTOR_INFO.
*/
public class DoctorInfoDao extends AbstractDao<DoctorInfo, Long> {

    public static final String TABLENAME = "DOCTOR_INFO";

    /**
     * Properties of entity DoctorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark doctorId as the primary key property.
         */
        public final static Property DoctorId = new Property(0, Long.class, "doctorId", true, "DOCTOR_ID");
        public final static Property DoctorName = new Property(1, String.class, "doctorName", false, "DOCTOR_NAME");
        public final static Property Approve = new Property(2, Integer.class, "approve", false, "APPROVE");
    };


    public DoctorInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DoctorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement becomes CREATE TABLE IF NOT EXISTS
        // 'DOCTOR_INFO' (...), so an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, DOCTOR_ID is SQLite's rowid alias, so an insert that leaves
        // it unbound lets SQLite choose the id.
        db.execSQL("CREATE TABLE " + constraint + "'DOCTOR_INFO' (" + //
                "'DOCTOR_ID' INTEGER PRIMARY KEY," + // 0: doctorId
                "'DOCTOR_NAME' TEXT," + // 1: doctorName
                "'APPROVE' INTEGER);"); // 2: approve
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set to false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOCTOR_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DoctorInfo entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's values in those positions instead of NULL.
        stmt.clearBindings();
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(1, doctorId);
        }
 
        String doctorName = entity.getDoctorName();
        if (doctorName != null) {
            stmt.bindString(2, doctorName);
        }
 
        Integer approve = entity.getApprove();
        if (approve != null) {
            stmt.bindLong(3, approve);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there returns null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DoctorInfo readEntity(Cursor cursor, int offset) {
        DoctorInfo entity = new DoctorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // doctorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // doctorName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // approve
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DoctorInfo entity, int offset) {
        // Fills an existing instance using the same column order as the constructor form above.
        entity.setDoctorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDoctorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApprove(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DoctorInfo entity, long rowId) {
        // After an insert, the row id becomes the doctor id, because DOCTOR_ID is the rowid alias.
        // For example, if the entity was inserted with a null id and SQLite assigns row 42, the
        // entity's doctorId is set to 42.
        entity.setDoctorId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DoctorInfo entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getDoctorId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that the entity's fields can be overwritten in place,
        // which the three-argument readEntity does.
        return true;
    }
    
}
