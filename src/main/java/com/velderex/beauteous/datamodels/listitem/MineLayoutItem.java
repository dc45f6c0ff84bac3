/*
 * Describes one row of a personal page list: its type, and optionally a user, an icon, a title, an
 * action, a hint and two flags. The three constructors set growing subsets of these, and anything
 * not passed stays at 0, null or false.
 */
package com.velderex.beauteous.datamodels.listitem;

import com.velderex.beauteous.datamodels.UserInfoObject;

public class MineLayoutItem {
    public static final int MineLayoutType_Not_Login = 0;//未登录
    public static final int MineLayoutType_Normal_Item = 1;//一般条目
    public static final int MineLayoutType_UserHome = 2;//个人
    public static final int MineLayoutType_Blank = 3;//分隔
    /**
     * Equals the number of type codes, 0 to 3, and has to grow if a type is added.
     */
    public static final int MineLayoutTypeCount = 4;
    public UserInfoObject userInfoObject;//用户信息
    public int type;
    public String tip = null;
    public int action;
    public int icon;
    public String title;
    public boolean isEnd = false;
    public boolean isDraft = false;

    public MineLayoutItem(int type) {
        this.type = type;
    }

    public MineLayoutItem(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public MineLayoutItem(int type, int icon, String title, int action) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.action = action;
    }

}
