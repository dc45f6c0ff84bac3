/*
 * Serializable list entry pairing a group with one article, plus a list of before-picture strings
 * and a needUpdateProjectInfo flag that starts false. Accessors pass values through unchanged.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class BeautifyListItemObject implements Serializable {

    /**
     * Same value as BeautifySequenceObject's; that is harmless because the id is checked per
     * class.
     */
    private static final long serialVersionUID = 7007658693912548297L;
    private BeautifyGroupObject group;
    private BeautifyAricleObject article;
    
    private ArrayList<String> fakeBeforePics;
    private boolean needUpdateProjectInfo = false;

    public BeautifyGroupObject getGroup() {
        return group;
    }

    public void setGroup(BeautifyGroupObject group) {
        this.group = group;
    }

    public BeautifyAricleObject getArticle() {
        return article;
    }

    public void setArticle(BeautifyAricleObject article) {
        this.article = article;
    }

    public ArrayList<String> getFakeBeforePics() {
        return fakeBeforePics;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setFakeBeforePics(ArrayList<String> beforePics) {
        this.fakeBeforePics = beforePics;
    }

    public boolean isNeedUpdateProjectInfo() {
        return needUpdateProjectInfo;
    }

    public void setNeedUpdateProjectInfo(boolean needUpdateProjectInfo) {
        this.needUpdateProjectInfo = needUpdateProjectInfo;
    }

}
