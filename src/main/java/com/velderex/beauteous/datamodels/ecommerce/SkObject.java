/*
 * Holds flash-sale timing and status for a package: begin, end and notice times as ints, a
 * sold-out flag, and two text fields.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class SkObject implements Serializable {
    /**
     * The three times are ints with no unit stated, and nothing checks that beginTime comes before
     * endTime; an unset time reads as 0.
     */
    private int    beginTime; //开始时间
    private int    endTime;  //结束时间
    private String skDesc;
    /**
     * Only 0 and 1 are given meaning in the comment; any other value is stored as is.
     */
    private int    skSoldOut;//0-未抢光，1-已抢光
    private String skSummary;//秒杀摘要，例如：9月10日发售，仅限今天
    private int noticeTime;

    public int getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(int noticeTime) {
        this.noticeTime = noticeTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getSkDesc() {
        return skDesc;
    }

    public int getSkSoldOut() {
        return skSoldOut;
    }

    public String getSkSummary() {
        return skSummary;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setSkDesc(String skDesc) {
        this.skDesc = skDesc;
    }

    public void setSkSoldOut(int skSoldOut) {
        this.skSoldOut = skSoldOut;
    }

    public void setSkSummary(String skSummary) {
        this.skSummary = skSummary;
    }

}
