/*
 * Maps StatReportInfo objects to the fourteen-column STAT_REPORT_INFO table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues to fill statements, readKey and the two readEntity
 * methods to turn cursor rows into objects, and updateKeyAfterInsert once SQLite has assigned a
 * row id. One column order ties all of this together: the Properties ordinals, the CREATE TABLE
 * list, cursor offsets 0 to 13 and bind indexes 1 to 14. Adding or moving a column means changing
 * all four in step, along with the entity's full constructor.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table STAT_REPORT_INFO.
*/
public class StatReportInfoDao extends AbstractDao<StatReportInfo, Long> {

    public static final String TABLENAME = "STAT_REPORT_INFO";

    /**
     * Properties of entity StatReportInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, key flag and column name. The
         * ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Version = new Property(2, Integer.class, "version", false, "VERSION");
        public final static Property Machine = new Property(3, String.class, "machine", false, "MACHINE");
        public final static Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public final static Property Ratio = new Property(5, String.class, "ratio", false, "RATIO");
        public final static Property Os = new Property(6, String.class, "os", false, "OS");
        public final static Property Channel = new Property(7, String.class, "channel", false, "CHANNEL");
        public final static Property Net = new Property(8, String.class, "net", false, "NET");
        public final static Property Uid = new Property(9, Long.class, "uid", false, "UID");
        public final static Property Operator = new Property(10, String.class, "operator", false, "OPERATOR");
        public final static Property Brand = new Property(11, String.class, "brand", false, "BRAND");
        public final static Property ListActivityPath = new Property(12, String.class, "listActivityPath", false, "LIST_ACTIVITY_PATH");
        public final static Property ErrorTime = new Property(13, Integer.class, "errorTime", false, "ERROR_TIME");
    };


    public StatReportInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StatReportInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, this does nothing when the table already exists; with false,
        // execSQL fails with an SQLException in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the entity fields: Long and Integer fields become INTEGER and String
        // fields become TEXT. Only ID carries a constraint, so every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'STAT_REPORT_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'APPID' TEXT," + // 1: appid
                "'VERSION' INTEGER," + // 2: version
                "'MACHINE' TEXT," + // 3: machine
                "'IMEI' TEXT," + // 4: imei
                "'RATIO' TEXT," + // 5: ratio
                "'OS' TEXT," + // 6: os
                "'CHANNEL' TEXT," + // 7: channel
                "'NET' TEXT," + // 8: net
                "'UID' INTEGER," + // 9: uid
                "'OPERATOR' TEXT," + // 10: operator
                "'BRAND' TEXT," + // 11: brand
                "'LIST_ACTIVITY_PATH' TEXT," + // 12: listActivityPath
                "'ERROR_TIME' INTEGER);"); // 13: errorTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is missing; true lets the drop run on
        // a database that never had it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAT_REPORT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StatReportInfo entity) {
        // Bindings are cleared first because a null field skips its bind call. Without this, a
        // NULL field would keep whatever value an earlier entity left in that slot of the
        // statement.
        stmt.clearBindings();
 
        // Each bind index is the column's ordinal plus one, since SQLite parameters start at 1: id
        // goes to 1, and errorTime, ordinal 13, goes to 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        // Integer fields such as version are widened to long for bindLong, and SQLite stores them
        // in the INTEGER column.
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(3, version);
        }
 
        String machine = entity.getMachine();
        if (machine != null) {
            stmt.bindString(4, machine);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(5, imei);
        }
 
        String ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindString(6, ratio);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(7, os);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(8, channel);
        }
 
        String net = entity.getNet();
        if (net != null) {
            stmt.bindString(9, net);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(10, uid);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(11, operator);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(12, brand);
        }
 
        String listActivityPath = entity.getListActivityPath();
        if (listActivityPath != null) {
            stmt.bindString(13, listActivityPath);
        }
 
        Integer errorTime = entity.getErrorTime();
        if (errorTime != null) {
            stmt.bindLong(14, errorTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the ID; offset is where this entity's columns begin in the
        // cursor, 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StatReportInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, because getLong and getInt cannot
        // return null; the check keeps an absent uid or version as null. For example, with offset
        // 0, uid is read from cursor column 9 and errorTime from column 13.
        StatReportInfo entity = new StatReportInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // machine
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imei
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ratio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // os
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // channel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // net
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // uid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // operator
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brand
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // listActivityPath
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // errorTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StatReportInfo entity, int offset) {
        // Fills an existing object in place instead of allocating a new one, using the same
        // offsets as the constructor path above. Every field is overwritten, including ones that
        // become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMachine(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImei(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRatio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNet(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setOperator(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrand(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setListActivityPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setErrorTime(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StatReportInfo entity, long rowId) {
        // SQLite's row id for the new row is copied into id and also returned as the key.
        // Inserting with ID 42 returns 42, and inserting with a null id returns whatever number
        // SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StatReportInfo entity) {
        // A null entity yields null instead of throwing, and an entity not yet inserted with a
        // null id also yields null.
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
