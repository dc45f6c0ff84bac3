/*
 * Serializable bean for one article: identifiers such as aid, gid, cid and userid, text fields,
 * timestamps, integer flags, and nested objects for counts, photos, author, beautify info and
 * extension data. Every accessor reads or writes its field directly with no checks or derived
 * values, so nulls and any int values pass through unchanged. Java serialization writes all these
 * fields, so each nested type must itself be serializable whenever its field is non-null.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.community.ExtendObject;

import java.io.Serializable;
import java.util.ArrayList;

public class BeautifyAricleObject implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 6064258794873697119L;
    private long aid;
    private String content;
    private String summery;
    private long createTime;
    private SnsNumberInfoObject articleNum;
    private ArrayList<PicObject> photoes;
    private long gid;
    private int isPrivate;
    /**
     * Kept separately from userid; setting one never updates the other.
     */
    private UserInfoObject user;
    private String title;
    /**
     * Its own gid field is independent of the gid here; nothing in this class keeps them equal.
     */
    private BeautifyInfoObject beautify;
    private long userid;
    private int hightlight;
    private int istop;

    private long cid;
    private int type_diff;

    private ExtendObject extend;

    /**
     * Stored apart from createTime; neither setter touches the other.
     */
    private long commentTime;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public SnsNumberInfoObject getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(SnsNumberInfoObject articleNum) {
        this.articleNum = articleNum;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object.
     */
    public ArrayList<PicObject> getPhotoes() {
        return photoes;
    }

    /**
     * Stores the given list reference without copying, and accepts null.
     */
    public void setPhotoes(ArrayList<PicObject> raw) {
        this.photoes = raw;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public UserInfoObject getUser() {
        return user;
    }

    public void setUser(UserInfoObject user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BeautifyInfoObject getBeautify() {
        return beautify;
    }

    public void setBeautify(BeautifyInfoObject beautify) {
        this.beautify = beautify;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getHightlight() {
        return hightlight;
    }

    public void setHightlight(int hightlight) {
        this.hightlight = hightlight;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getType_diff() {
        return type_diff;
    }

    public void setType_diff(int type_diff) {
        this.type_diff = type_diff;
    }

    public ExtendObject getExtend() {
        return extend;
    }

    public void setExtend(ExtendObject extend) {
        this.extend = extend;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getSummery() {
        return summery;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

}
