/*
 * Plain holder for one row of ERROR_REPORT_INFO. It has a nullable id and a text content, which
 * ErrorReportInfoDao fills through the full constructor or the setters and reads back through the
 * getters.
 */
package com.velderex.beauteous.datamodels.database;

/**
 * Entity stored by ErrorReportInfoDao in ERROR_REPORT_INFO: one pending error report.
 */
public class ErrorReportInfo {
    private Long id;
    private String content;

    public ErrorReportInfo() {
    }

    public ErrorReportInfo(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
