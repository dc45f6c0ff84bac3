package com.velderex.beauteous.loader;

import com.velderex.beauteous.datamodels.AreaObject;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

import java.util.ArrayList;

/**
 * Where an ArticleListLoader stands: the area's head once loaded, whether articles have been
 * shown yet and whether more pages may follow.
 */
public class PageData {

    /** No article loaded yet: the screen shows its loading or empty tip in the list's place. */
    public boolean isFirstLoad = true;
    /** False once a page came back empty. */
    public boolean hasMore = true;
    AreaObject area;

    /** The area's labels (a collection's), null until the head has loaded. */
    public ArrayList<BeautifyProjectTypeItemObject> getItems() {
        return area == null ? null : area.getItems();
    }
}
