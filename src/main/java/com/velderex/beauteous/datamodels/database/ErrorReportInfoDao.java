/*
 * Maps ErrorReportInfo objects to the two-column ERROR_REPORT_INFO table for greenDAO's
 * AbstractDao, which calls these hooks during insert, query and update. The column order is shared
 * by three places: the Properties ordinals, the CREATE TABLE column list and the cursor offsets in
 * readEntity. bindValues uses the same order shifted by one, because SQLite bind indexes start at
 * 1. createTable must have run on the database before any insert or query goes through this DAO.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ERROR_REPORT_INFO.
*/
public class ErrorReportInfoDao extends AbstractDao<ErrorReportInfo, Long> {

    public static final String TABLENAME = "ERROR_REPORT_INFO";

    /**
     * Properties of entity ErrorReportInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    };


    public ErrorReportInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ErrorReportInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ERROR_REPORT_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'CONTENT' TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ERROR_REPORT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ErrorReportInfo entity) {
        // Clearing first leaves a parameter whose field is null as SQL NULL, rather than a value
        // an earlier entity bound on this statement. A null id then lets SQLite pick the next row
        // id for the INTEGER PRIMARY KEY.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ErrorReportInfo readEntity(Cursor cursor, int offset) {
        ErrorReportInfo entity = new ErrorReportInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ErrorReportInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ErrorReportInfo entity, long rowId) {
        // The row id SQLite returned is written back into the entity, so an entity inserted with a
        // null id holds its key afterwards; for example, 7 if the row got id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ErrorReportInfo entity) {
        if(entity != null) {
            return entity.getId();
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
