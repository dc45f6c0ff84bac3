/*
 * greenDAO mapping between FixedHeaderCache objects and the FIXED_HEADER_CACHE SQLite table, keyed
 * by the text column KEY. Properties fixes each field's column index and name, createTable and
 * dropTable issue the DDL, bindValues writes an entity's seven fields into statement parameters 1
 * to 7, and both readEntity overloads read cursor columns offset to offset+6 back in that same
 * order. The base AbstractDao calls these hooks, so the index order in Properties, createTable,
 * bindValues and readEntity must stay in step.
 */
package com.velderex.volley.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FIXED_HEADER_CACHE".
 */
public class FixedHeaderCacheDao extends AbstractDao<FixedHeaderCache, String> {

    public static final String TABLENAME = "FIXED_HEADER_CACHE";

    /**
     * Properties of entity FixedHeaderCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Key carries the true primary-key flag; each ordinal here is the offset that
         * readEntity adds to its cursor offset.
         */
        public final static Property Key = new Property(0, String.class, "Key", true, "KEY");
        public final static Property Ttl = new Property(1, Long.class, "Ttl", false, "TTL");
        public final static Property SoftTtl = new Property(2, Long.class, "SoftTtl", false, "SOFT_TTL");
        public final static Property ServerDate = new Property(3, Long.class, "ServerDate", false, "SERVER_DATE");
        public final static Property Etag = new Property(4, String.class, "Etag", false, "ETAG");
        public final static Property ResponseHeaders = new Property(5, String.class, "responseHeaders", false, "RESPONSE_HEADERS");
        public final static Property LastUseTime = new Property(6, Long.class, "LastUseTime", false, "LAST_USE_TIME");

    }


    public FixedHeaderCacheDao(DaoConfig config) {
        super(config);
    }

    public FixedHeaderCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'FIXED_HEADER_CACHE' (...), so calling it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'FIXED_HEADER_CACHE' (" +
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: Key
                "'TTL' INTEGER," + // 1: Ttl
                "'SOFT_TTL' INTEGER," + // 2: SoftTtl
                "'SERVER_DATE' INTEGER," + // 3: ServerDate
                "'ETAG' TEXT," + // 4: Etag
                "'RESPONSE_HEADERS' TEXT," + // 5: responseHeaders
                "'LAST_USE_TIME' INTEGER);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = (new StringBuilder()).append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'FIXED_HEADER_CACHE'").toString();
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FixedHeaderCache entity) {
        // The statement is reused, and null fields are skipped rather than bound; without this
        // clear, a skipped parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        // Each parameter position is the column index plus one; for example, Key (index 0) goes to
        // parameter 1 and LastUseTime (index 6) to parameter 7.
        String Key = entity.getKey();
        if (Key != null) {
            stmt.bindString(1, Key);
        }

        Long Ttl = entity.getTtl();
        if (Ttl != null) {
            stmt.bindLong(2, Ttl);
        }

        Long SoftTtl = entity.getSoftTtl();
        if (SoftTtl != null) {
            stmt.bindLong(3, SoftTtl);
        }

        Long ServerDate = entity.getServerDate();
        if (ServerDate != null) {
            stmt.bindLong(4, ServerDate);
        }

        String Etag = entity.getEtag();
        if (Etag != null) {
            stmt.bindString(5, Etag);
        }

        String responseHeaders = entity.getResponseHeaders();
        if (responseHeaders != null) {
            stmt.bindString(6, responseHeaders);
        }

        Long LastUseTime = entity.getLastUseTime();
        if (LastUseTime != null) {
            stmt.bindLong(7, LastUseTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(FixedHeaderCache entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public FixedHeaderCache readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start mid-row: with offset 3, Key comes from column 3 and
        // LastUseTime from column 9. The isNull checks keep SQL NULL as null rather than the 0
        // that getLong would return.
        FixedHeaderCache entity = new FixedHeaderCache(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Key
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Ttl
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // SoftTtl
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ServerDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Etag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // responseHeaders
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // LastUseTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, FixedHeaderCache entity, int offset) {
        // Fills an existing instance in place, overwriting every field including the key, with the
        // same column order and null handling as the constructing overload.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTtl(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSoftTtl(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEtag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResponseHeaders(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUseTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(FixedHeaderCache entity, long rowId) {
        // The key is text supplied by the caller, not a rowid, so the SQLite row id from the
        // insert is ignored and the entity's own key is returned unchanged.
        return entity.getKey();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, the same position readEntity uses for
        // Key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run update operations on entities of this table.
        return true;
    }

}
