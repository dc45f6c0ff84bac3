/*
 * Turns article-group results into list rows and builds the matching adapter, as the two hooks
 * that ArticleGroupListLoader calls when it loads data.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.ArticleListAdapter;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ArticleLayoutItemNew;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

import java.util.ArrayList;

public class ArticleGroupPresenter2 extends ArticleGroupListLoader {

    public ArticleGroupPresenter2(Context context) {
        super(context);
    }
    @Override
    protected ArrayList<ArticleLayoutItemNew> toLayoutItems(ArrayList<ArticleGroupObject> resultList) {
        // Each group becomes one row. A group with both an after photo and a before photo gets row
        // type 6. A group missing either photo gets type 5, so a group with only a before photo
        // still shows as type 5.
        ArrayList result = new ArrayList<ArticleLayoutItemNew>();
        for (int i = 0; i < resultList.size(); i++) {
            ArticleGroupObject object = resultList.get(i);
            LayoutBaseItem<ArticleGroupObject> item = new ArticleLayoutItemNew();
            PicObject after = object.getAfterPhoto();
            PicObject befor = object.getBeforePhoto();
            if(after != null && befor != null){
                item.setType(6);
            }else
                item.setType(5);
            item.setmObject(object);
            result.add(item);
        }
        return result;
    }
    @Override
    public BaseItemAdapter createAdapter() {
        // The adapter shares the loader's layoutItems list, so rows added later by the loader show
        // up in it. Footer visibility follows firstItemMarginTop.
        ArticleListAdapter mAdapter = new ArticleListAdapter(context, layoutItems,requestType);
        mAdapter.setFooterVisible(firstItemMarginTop);
        return mAdapter;
    }
}
