package com.velderex.beauteous.loader;

import com.velderex.beauteous.datamodels.AreaObject;
import com.velderex.beauteous.datamodels.PicObject;

import java.util.ArrayList;

/**
 * What an ArticleListLoader tells its screen: a load of the head (ArticleListLoader.LOAD_STATE_HEAD)
 * or of a page of articles (LOAD_STATE_LIST) starting, loaded, failing, and a page load ending.
 */
public abstract class ListLoadListener {

    public abstract void onLoadStart(short loadType, boolean isSrollBottom);

    /**
     * The area (for the head) and the pictures of the articles a page brought (null for the head).
     * The return value is not used.
     */
    public abstract Object onLoaded(AreaObject object, ArrayList<PicObject> arrayList, short loadType);

    public abstract void onLoadComplete();

    public abstract void onLoadFailure(short loadType, boolean networkException);
}
