/*
 * Serializable bean for a beautify record's day, pain level, privacy flag and suggestion data,
 * with hasSuggest deriving whether a suggesting user is set.
 */
package com.velderex.beauteous.datamodels;

import android.text.TextUtils;

import java.io.Serializable;

public class BeautifyInfoObject implements Serializable {
    private static final long serialVersionUID = 1303084300914678104L;
    
    private long gid;
    private int day;
    private int pain;
    private int isPrivate;
    private String suggestUserid;
    private String suggest;
    /**
     * Not consulted by hasSuggest, which looks only at suggestUserid.
     */
    private UserInfoObject suggestUser;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPain() {
        return pain;
    }

    public void setPain(int pain) {
        this.pain = pain;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getSuggestUserid() {
        return suggestUserid;
    }

    /**
     * Parses suggestUserid as an int: null or empty gives false, "0" gives false, and "123" gives
     * true. Any parse failure, such as "abc" or "3000000000" overflowing int, prints the stack
     * trace and still gives true.
     */
    public boolean hasSuggest() {
        boolean hasSuggest = false;
        if (!TextUtils.isEmpty(suggestUserid)) {
            try {
                int sId = Integer.parseInt(suggestUserid);
                if (sId != 0) {
                    hasSuggest = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-empty id that is not a plain int counts as a suggestion rather than as
                // none.
                hasSuggest = true;
            }
        }
        return hasSuggest;
    }

    public void setSuggestUserid(String suggestUserid) {
    	this.suggestUserid = suggestUserid;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public UserInfoObject getSuggestUser() {
        return suggestUser;
    }

    public void setSuggestUser(UserInfoObject suggestUser) {
        this.suggestUser = suggestUser;
    }

}
