/*
 * Base for the cell-tap dispatchers in this package: constructing one performs the whole action,
 * returning early if the activity is finishing and otherwise passing tag, presenter and activity
 * straight to the subclass's handleAction.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.article.comment.UserRelationPresenter;

public class ArticleDetailActionHandler<Activity extends ArticleDetailBasicActivity, Presenter extends UserRelationPresenter> {

    public ArticleDetailActionHandler(CellTag cellTag, Presenter presenter, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        handleAction(cellTag, presenter, activity);
    }

    protected void handleAction(CellTag cellTag, Presenter presenter, Activity activity) {
        throw null;
    }
}
