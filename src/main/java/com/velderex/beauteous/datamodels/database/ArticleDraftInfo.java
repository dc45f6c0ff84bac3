/*
 * Holds one saved article draft as a plain mutable bean: editing text, type codes, several numeric
 * ids, operation and record timestamps with their display strings, and picture data kept as
 * strings plus an in-memory image list. ArticleDraftInfoDao maps twenty of these fields to columns
 * of ARTICLE_DRAFT_INFO. It builds instances through the full constructor when reading rows and
 * reads them back through the getters when writing. orderId and images have no column, so that DAO
 * neither stores nor restores them.
 */
package com.velderex.beauteous.datamodels.database;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleDraftInfo implements Serializable {
	
	/**
	 * Fixed value, so Java serialization treats older and newer builds of this class as compatible
	 * as long as their fields stay compatible.
	 */
	private static final long serialVersionUID = -8021020099948876809L;

    /**
     * Starts as an empty string, not null; it has no accessor and no column in
     * ArticleDraftInfoDao, so it is never saved to or restored from the table.
     */
    public String orderId = "";
	
    /**
     * Primary key of the row; it stays null until the first insert, after which the DAO writes
     * back the row id SQLite assigned.
     */
    private Long  draftId;
    /**
     * The numeric fields are boxed so null can stand for a missing value; a null is written as SQL
     * NULL and read back as null.
     */
    private Integer createTime;
    private Integer lastEditTime;
    private Integer draftType;
	private String  title;
	private String  content;
	private Integer articleType;
	/**
	 * picObjects and toSendPics are kept as opaque TEXT; nothing in this class parses them.
	 */
	private String picObjects;
	private String toSendPics;
	private Long gid;
	private Long topicid;
	private Long bid;
	private Long userId;
    private Long operationId;
	private Integer operationTime;
	private String opeationTimeStr;
	private String opeationItemStr;
    private String opeationItem;
	// 记录时间
	private Integer recordTime;
	private String   recordTimeStr;
	/**
	 * Not a table column, so a draft built by the DAO's readEntity always carries a fresh empty
	 * list rather than the images it held when saved; setImages can also replace it with null.
	 */
	private ArrayList<ImageBean> images = new ArrayList<ImageBean>();
	
	/**
	 * Leaves every field null except orderId and images, which keep their initial values.
	 */
	public ArticleDraftInfo() {
		
	}
	
	public Integer getArticleType() {
		return articleType;
	}
	
	public Long getBid() {
		return bid;
	}

	public String getContent() {
		return content;
	}


	public Integer getCreateTime() {
		return createTime;
	}

	public Long getDraftId() {
		return draftId;
	}

	public Integer getDraftType() {
		return draftType;
	}

	public Long getGid() {
		return gid;
	}

	public ArrayList<ImageBean> getImages() {
		return images;
	}

	public Integer getLastEditTime() {
		return lastEditTime;
	}

	public String getOpeationItem() {
		return opeationItem;
	}

	public String getOpeationItemStr() {
		return opeationItemStr;
	}
	
	public String getOpeationTimeStr() {
		return opeationTimeStr;
	}
	
	public Long getOperationId() {
        return operationId;
    }

    public Integer getOperationTime() {
		return operationTime;
	}
	
	public String getPicObjects() {
		return picObjects;
	}
	
	public Integer getRecordTime() {
		return recordTime;
	}

	public String getRecordTimeStr() {
		return recordTimeStr;
	}

	public String getTitle() {
		return title;
	}

	public String getToSendPics() {
		return toSendPics;
	}

	public Long getTopicid() {
		return topicid;
	}

	public Long getUserId() {
		return userId;
	}

	public void setArticleType(Integer articleType) {
		this.articleType = articleType;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}

	public void setDraftId(Long draftId) {
		this.draftId = draftId;
	}
	
	public void setDraftType(Integer draftType) {
		this.draftType = draftType;
	}
	
	public void setGid(Long gid) {
		this.gid = gid;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getImages.
	 */
	public void setImages(ArrayList<ImageBean> images) {
		this.images = images;
	}

	public void setLastEditTime(Integer lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	public void setOpeationItem(String opeationItem) {
		this.opeationItem = opeationItem;
	}
	
	public void setOpeationItemStr(String opeationItemStr) {
		this.opeationItemStr = opeationItemStr;
	}

	public void setOpeationTimeStr(String opeationTimeStr) {
		this.opeationTimeStr = opeationTimeStr;
	}
	
	public void setOperationId(Long operationId) {
        this.operationId = operationId;
    }

    public void setOperationTime(Integer operationTime) {
		this.operationTime = operationTime;
	}

	public void setPicObjects(String picObjects) {
		this.picObjects = picObjects;
	}

	public void setRecordTime(Integer recordTime) {
		this.recordTime = recordTime;
	}


	public void setRecordTimeStr(String recordTimeStr) {
		this.recordTimeStr = recordTimeStr;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setToSendPics(String toSendPics) {
		this.toSendPics = toSendPics;
	}


	public void setTopicid(Long topicid) {
		this.topicid = topicid;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Sets only the key; every other column field stays null, so saving this object writes NULL to
	 * those columns.
	 */
	public ArticleDraftInfo(Long draftId) {
		this.draftId = draftId;
	}

	/**
	 * Parameters follow the DAO's column ordinals 0 to 19, and ArticleDraftInfoDao.readEntity
	 * calls this constructor positionally, so adding, removing or reordering a parameter must be
	 * matched there.
	 */
	public ArticleDraftInfo(Long draftId, Integer createTime,
			Integer lastEditTime, Integer draftType, String title,
			String content, Integer articleType, String picObjects,
			String toSendPics, Long gid, Long topicid, Long bid, Long userId,
			Long operationId, Integer operationTime, String opeationTimeStr,
			String opeationItemStr, String opeationItem, Integer recordTime,
			String recordTimeStr) {
		this.draftId = draftId;
		this.createTime = createTime;
		this.lastEditTime = lastEditTime;
		this.draftType = draftType;
		this.title = title;
		this.content = content;
		this.articleType = articleType;
		this.picObjects = picObjects;
		this.toSendPics = toSendPics;
		this.gid = gid;
		this.topicid = topicid;
		this.bid = bid;
		this.userId = userId;
	    this.operationId = operationId;
		this.operationTime = operationTime;
		this.opeationTimeStr = opeationTimeStr;
		this.opeationItemStr = opeationItemStr;
		this.opeationItem = opeationItem;
		this.recordTime = recordTime;
		this.recordTimeStr = recordTimeStr;
	}

}
