/*
 * Serializable bundle of one group, its user, its articles in list order and its related list
 * items, with plain accessors.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class BeautifySequenceObject implements Serializable {

    /**
     * Shares its value with BeautifyListItemObject; serialVersionUID is compared per class, so the
     * overlap causes no conflict.
     */
    private static final long serialVersionUID = 7007658693912548297L;
    private BeautifyGroupObject group;
    private UserInfoObject user;
    private ArrayList<BeautifyAricleObject> articles;
    private ArrayList<BeautifyListItemObject> relates;

    public BeautifyGroupObject getGroup() {
        return group;
    }

    public void setGroup(BeautifyGroupObject group) {
        this.group = group;
    }

    /**
     * The field is named user, but its accessors are getUserInfoObject and setUserInfoObject.
     */
    public UserInfoObject getUserInfoObject() {
        return user;
    }

    public void setUserInfoObject(UserInfoObject user) {
        this.user = user;
    }

    public ArrayList<BeautifyAricleObject> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<BeautifyAricleObject> articles) {
        this.articles = articles;
    }
    
    public ArrayList<BeautifyListItemObject> getRelates() {
        return relates;
    }
    
    public void setRelates(ArrayList<BeautifyListItemObject> relates) {
        this.relates = relates;
    }

}
