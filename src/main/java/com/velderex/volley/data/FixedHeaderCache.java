/*
 * Plain entity for one row of FIXED_HEADER_CACHE, holding a key, Ttl, SoftTtl, ServerDate, Etag,
 * response header text and LastUseTime, read and written only through getters and setters and
 * filled column by column by FixedHeaderCacheDao.
 */
package com.velderex.volley.data;

/**
 * Entity mapped to table "FIXED_HEADER_CACHE".
 */
public class FixedHeaderCache {

    public FixedHeaderCache() {
    }

    /**
     * Not-null value.
     */
    private String Key;
    /**
     * The Long wrappers, rather than long, let a NULL column round-trip as null: the DAO binds
     * nothing for null and reads an isNull column back as null.
     */
    private Long Ttl;
    private Long SoftTtl;
    private Long ServerDate;

    public String getEtag() {
        return Etag;
    }

    public String getKey() {
        return Key;
    }

    public Long getLastUseTime() {
        return LastUseTime;
    }

    public String getResponseHeaders() {
        return responseHeaders;
    }

    public Long getServerDate() {
        return ServerDate;
    }

    public Long getSoftTtl() {
        return SoftTtl;
    }

    public Long getTtl() {
        return Ttl;
    }

    public void setEtag(String Etag) {
        this.Etag = Etag;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setLastUseTime(Long LastUseTime) {
        this.LastUseTime = LastUseTime;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setServerDate(Long ServerDate) {
        this.ServerDate = ServerDate;
    }

    public void setSoftTtl(Long SoftTtl) {
        this.SoftTtl = SoftTtl;
    }

    public void setTtl(Long Ttl) {
        this.Ttl = Ttl;
    }

    /**
     * These fields are declared after the accessors but are still three of the seven stored
     * columns.
     */
    private String Etag;

    private String responseHeaders;

    private Long LastUseTime;

    /**
     * Sets only the key; the other six fields stay null until set.
     */
    public FixedHeaderCache(String Key) {
        this.Key = Key;
    }

    /**
     * The argument order matches column indexes 0 to 6 as used by FixedHeaderCacheDao.readEntity,
     * so any change to the parameter order must be mirrored there.
     */
    public FixedHeaderCache(String Key, Long Ttl, Long SoftTtl, Long ServerDate, String Etag, String responseHeaders, Long LastUseTime) {
        this.Key = Key;
        this.Ttl = Ttl;
        this.SoftTtl = SoftTtl;
        this.ServerDate = ServerDate;
        this.Etag = Etag;
        this.responseHeaders = responseHeaders;
        this.LastUseTime = LastUseTime;
    }

}
