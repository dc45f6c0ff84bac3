/*
 * Maps ArticleDraftInfo objects to the ARTICLE_DRAFT_INFO SQLite table for greenDAO, keyed by the
 * draftId column. Properties fixes each field's ordinal and column name, and createTable,
 * bindValues and both readEntity methods rely on that same order. Each statement bind index is the
 * ordinal plus one, and each cursor column is the offset plus the ordinal. On insert the base
 * class binds values through bindValues and then calls updateKeyAfterInsert so the entity learns
 * its new key; reads go through readKey and readEntity. Null fields are stored as SQL NULL and
 * come back as null.
 */
package com.velderex.beauteous.datamodels.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ARTICLE_DRAFT_INFO.
*/
public class ArticleDraftInfoDao extends AbstractDao<ArticleDraftInfo, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name out again as a literal, so
     * renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "ARTICLE_DRAFT_INFO";

    /**
     * Properties of entity ArticleDraftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must match the column's position in createTable
         * and the cursor offset used in readEntity; only DraftId is marked as the primary key.
         */
        public final static Property DraftId = new Property(0, Long.class, "draftId", true, "DRAFT_ID");
        public final static Property CreateTime = new Property(1, Integer.class, "createTime", false, "CREATE_TIME");
        public final static Property LastEditTime = new Property(2, Integer.class, "lastEditTime", false, "LAST_EDIT_TIME");
        public final static Property DraftType = new Property(3, Integer.class, "draftType", false, "DRAFT_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ArticleType = new Property(6, Integer.class, "articleType", false, "ARTICLE_TYPE");
        public final static Property PicObjects = new Property(7, String.class, "picObjects", false, "PIC_OBJECTS");
        public final static Property ToSendPics = new Property(8, String.class, "toSendPics", false, "TO_SEND_PICS");
        public final static Property Gid = new Property(9, Long.class, "gid", false, "GID");
        public final static Property Topicid = new Property(10, Long.class, "topicid", false, "TOPICID");
        public final static Property Bid = new Property(11, Long.class, "bid", false, "BID");
        public final static Property UserId = new Property(12, Long.class, "userId", false, "USER_ID");
        public final static Property OperationId = new Property(13, Long.class, "operationId", false, "OPERATION_ID");
        public final static Property OperationTime = new Property(14, Integer.class, "operationTime", false, "OPERATION_TIME");
        /**
         * Column names keep the field spelling, so queries must use the OPEATION_ names exactly as
         * written here.
         */
        public final static Property OpeationTimeStr = new Property(15, String.class, "opeationTimeStr", false, "OPEATION_TIME_STR");
        public final static Property OpeationItemStr = new Property(16, String.class, "opeationItemStr", false, "OPEATION_ITEM_STR");
        public final static Property OpeationItem = new Property(17, String.class, "opeationItem", false, "OPEATION_ITEM");
        public final static Property RecordTime = new Property(18, Integer.class, "recordTime", false, "RECORD_TIME");
        public final static Property RecordTimeStr = new Property(19, String.class, "recordTimeStr", false, "RECORD_TIME_STR");
    };


    public ArticleDraftInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Receives the session that owns this DAO and passes it on to AbstractDao together with the
     * config.
     */
    public ArticleDraftInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'ARTICLE_DRAFT_INFO' (...), which does nothing when the table already exists; with
        // false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DRAFT_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid, so inserting with a null id lets SQLite choose one; no other column is NOT NULL,
        // so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_DRAFT_INFO' (" + //
                "'DRAFT_ID' INTEGER PRIMARY KEY ," + // 0: draftId
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'LAST_EDIT_TIME' INTEGER," + // 2: lastEditTime
                "'DRAFT_TYPE' INTEGER," + // 3: draftType
                "'TITLE' TEXT," + // 4: title
                "'CONTENT' TEXT," + // 5: content
                "'ARTICLE_TYPE' INTEGER," + // 6: articleType
                "'PIC_OBJECTS' TEXT," + // 7: picObjects
                "'TO_SEND_PICS' TEXT," + // 8: toSendPics
                "'GID' INTEGER," + // 9: gid
                "'TOPICID' INTEGER," + // 10: topicid
                "'BID' INTEGER," + // 11: bid
                "'USER_ID' INTEGER," + // 12: userId
                "'OPERATION_ID' INTEGER," + // 13: operationId
                "'OPERATION_TIME' INTEGER," + // 14: operationTime
                "'OPEATION_TIME_STR' TEXT," + // 15: opeationTimeStr
                "'OPEATION_ITEM_STR' TEXT," + // 16: opeationItemStr
                "'OPEATION_ITEM' TEXT," + // 17: opeationItem
                "'RECORD_TIME' INTEGER," + // 18: recordTime
                "'RECORD_TIME_STR' TEXT);"); // 19: recordTimeStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_DRAFT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleDraftInfo entity) {
        // The statement is reused between inserts, and a null field is simply not bound below;
        // clearing first makes those positions NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            // Bind positions are 1-based, so each field uses its Property ordinal plus one, here 0
            // + 1 = 1.
            stmt.bindLong(1, draftId);
        }
 
        Integer createTime = entity.getCreateTime();
        if (createTime != null) {
            // Integer values are widened to long here, because SQLiteStatement binds every integer
            // value through bindLong.
            stmt.bindLong(2, createTime);
        }
 
        Integer lastEditTime = entity.getLastEditTime();
        if (lastEditTime != null) {
            stmt.bindLong(3, lastEditTime);
        }
 
        Integer draftType = entity.getDraftType();
        if (draftType != null) {
            stmt.bindLong(4, draftType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        Integer articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindLong(7, articleType);
        }
 
        String picObjects = entity.getPicObjects();
        if (picObjects != null) {
            stmt.bindString(8, picObjects);
        }
 
        String toSendPics = entity.getToSendPics();
        if (toSendPics != null) {
            stmt.bindString(9, toSendPics);
        }
 
        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(10, gid);
        }
 
        Long topicid = entity.getTopicid();
        if (topicid != null) {
            stmt.bindLong(11, topicid);
        }
 
        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(12, bid);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(13, userId);
        }
 
        Long operationId = entity.getOperationId();
        if (operationId != null) {
            stmt.bindLong(14, operationId);
        }
 
        Integer operationTime = entity.getOperationTime();
        if (operationTime != null) {
            stmt.bindLong(15, operationTime);
        }
 
        String opeationTimeStr = entity.getOpeationTimeStr();
        if (opeationTimeStr != null) {
            stmt.bindString(16, opeationTimeStr);
        }
 
        String opeationItemStr = entity.getOpeationItemStr();
        if (opeationItemStr != null) {
            stmt.bindString(17, opeationItemStr);
        }
 
        String opeationItem = entity.getOpeationItem();
        if (opeationItem != null) {
            stmt.bindString(18, opeationItem);
        }
 
        Integer recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindLong(19, recordTime);
        }
 
        String recordTimeStr = entity.getRecordTimeStr();
        if (recordTimeStr != null) {
            // Position 20 is the last parameter, matching ordinal 19 and the twentieth column.
            stmt.bindString(20, recordTimeStr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is DRAFT_ID; the offset lets the key be read from a row where this
        // entity's columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleDraftInfo readEntity(Cursor cursor, int offset) {
        // Each argument reads the column at offset plus its ordinal and turns SQL NULL into Java
        // null; Integer fields use getInt and Long fields getLong. The arguments must stay in the
        // constructor's parameter order; with offset 5, for example, title comes from cursor
        // column 5 + 4 = 9.
        ArticleDraftInfo entity = new ArticleDraftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draftId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lastEditTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // draftType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // articleType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picObjects
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // toSendPics
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // gid
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // topicid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // bid
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // operationId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // operationTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opeationTimeStr
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // opeationItemStr
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // opeationItem
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // recordTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // recordTimeStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleDraftInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // path; orderId and images have no column and keep whatever they held before.
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastEditTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDraftType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticleType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPicObjects(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToSendPics(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTopicid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setBid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setOperationId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOperationTime(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOpeationTimeStr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOpeationItemStr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOpeationItem(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRecordTime(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRecordTimeStr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleDraftInfo entity, long rowId) {
        // rowId is the value SQLite stored in DRAFT_ID, since that column is the rowid alias;
        // writing it back lets the same object later be updated or deleted by key.
        entity.setDraftId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleDraftInfo entity) {
        // A null entity gives a null key rather than an exception; an entity that was never
        // inserted and never given an id also yields null.
        if(entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity, whose key is a
        // mutable field set by updateKeyAfterInsert.
        return true;
    }
    
}
