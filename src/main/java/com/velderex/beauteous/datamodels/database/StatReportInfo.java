/*
 * Plain holder for one row of STAT_REPORT_INFO: a Long id plus thirteen nullable fields that
 * StatReportInfoDao binds and reads in the order they are declared here. Every field is a boxed
 * type or a String, so null stands for a NULL column and is written as NULL on insert. The DAO
 * builds objects from a cursor through the full constructor, so its parameter order must stay in
 * step with the DAO's column offsets.
 */
package com.velderex.beauteous.datamodels.database;

/**
 * Entity stored by StatReportInfoDao in STAT_REPORT_INFO: one pending statistics report with the
 * device data sent with it. The key is the time the record was made, in milliseconds.
 */
public class StatReportInfo {
    private Long id;
    private String appid;
    private Integer version;
    private String machine;
    private String imei;
    private String ratio;
    private String os;
    private String channel;
    private String net;
    /**
     * uid is a Long rather than an Integer, matching the DAO's bindLong and getLong for column
     * UID.
     */
    private Long uid;
    private String operator;
    private String brand;
    private String listActivityPath;
    private Integer errorTime;

    public StatReportInfo() {
    }

    /**
     * Builds a record with only its key set and every other field null; inserting it as is would
     * store NULL in all thirteen data columns.
     */
    public StatReportInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments go in column order 0 to 13. Swapping two of the same type, such as machine and
     * imei, still compiles but stores each value in the other field.
     */
    public StatReportInfo(Long id, String appid, Integer version, String machine, String imei, String ratio, String os, String channel, String net, Long uid, String operator, String brand, String listActivityPath, Integer errorTime) {
        this.id = id;
        this.appid = appid;
        this.version = version;
        this.machine = machine;
        this.imei = imei;
        this.ratio = ratio;
        this.os = os;
        this.channel = channel;
        this.net = net;
        this.uid = uid;
        this.operator = operator;
        this.brand = brand;
        this.listActivityPath = listActivityPath;
        this.errorTime = errorTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getListActivityPath() {
        return listActivityPath;
    }

    public void setListActivityPath(String listActivityPath) {
        this.listActivityPath = listActivityPath;
    }

    public Integer getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(Integer errorTime) {
        this.errorTime = errorTime;
    }
}
