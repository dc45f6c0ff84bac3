/*
 * Pages through the board list, adding a title row before the first board of each type.
 * handleResponse parses a page, forgets the seen types on a first-page load and passes the boards
 * to applyData. toLayoutItems uses typeGroupTitles to add each title once. Because that map lives
 * across load-more pages, a type that was already titled on an earlier page gets no second title.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.BoardListAdapter;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.listitem.BoardListLayoutItem;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BoardListResponseContent;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class BoardListPresenter extends BaseListLoader<BoardItemObject, BoardListLayoutItem> {

    public BoardListPresenter(Context appContext) {
        super(appContext);
    }

    @Override
    protected String buildUrl(int page) {
        // Appends the page number directly, so url must already end where the number belongs.
        return url + page;
    }
    @Override
    public BaseItemAdapter createAdapter() {
        BoardListAdapter adapter = new BoardListAdapter(context, layoutItems);
        return adapter;
    }
    @Override
    protected void handleResponse(String response, Boolean isLoadMore, int page) {
        MDLBaseResponse<BoardListResponseContent> result =  AppUtils.parseResponse(response,new TypeReference<MDLBaseResponse<BoardListResponseContent>>() {}.getType());
        if (result.isOk()) {
            // A first-page load forgets the titles already seen, so each type gets its title row
            // again; a load-more keeps them, so types already shown get no second title.
            if (!isLoadMore) {
                typeGroupTitles.clear();
            }
            applyData(result.getObj().getListData(), isLoadMore, page);
        } else {
            if (listView != null) {
                // A non-ok reply is shown as an error only while a view is attached; the list data
                // is left unchanged.
                listView.showError(true, result.getMessage());
            }
        }
    }

    //针对圈子列表缓存群组标签的数据
    HashMap<Integer, String> typeGroupTitles = new HashMap<Integer, String>();

    @Override
    protected ArrayList<BoardListLayoutItem> toLayoutItems(ArrayList<BoardItemObject> items) {
        // Row type 0 is a title and 1 a board; example: an empty map and boards of types 0,0,3
        // give title, board, board, title, board.
        ArrayList<BoardListLayoutItem> layoutItems = new ArrayList<BoardListLayoutItem>();
        for (BoardItemObject item : items) {

            int type = item.getType();
            if (typeGroupTitles.containsKey(type)) {
                LayoutBaseItem<BoardItemObject> lItem = new BoardListLayoutItem();
                lItem.setType(1);
                lItem.setmObject(item);
                layoutItems.add((BoardListLayoutItem)lItem);
            } else {

                //如果没有添加这个类型的群组, 生成一个标题放进去
                typeGroupTitles.put(type, groupTitle(type));

                //1. 放入 type title
                BoardListLayoutItem lItem = new BoardListLayoutItem();
                lItem.setType(0);
                lItem.setGroupTitle(groupTitle(type));
                layoutItems.add(lItem);

                //2. 放入data
                LayoutBaseItem<BoardItemObject> lItemData = new BoardListLayoutItem();
                lItemData.setType(1);
                lItemData.setmObject(item);
                layoutItems.add((BoardListLayoutItem)lItemData);

            }

        }
        return layoutItems;
    }

    private String groupTitle(int type) {
        // Types 0, 3, 4 and 5 have labels; any other type still gets a title row, but its text is
        // empty.
        String groupTitle = "";
        switch (type) {
            case 0:
                groupTitle = "普通圈子";
                break;
            case 3:
                groupTitle="标签圈子";
                break;

            case 4:
                groupTitle = "用户圈子";
                break;

            case 5:
                groupTitle = "地域圈子";
                break;
        }

        return groupTitle;
    }
}
