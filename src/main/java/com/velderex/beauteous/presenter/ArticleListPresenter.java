/*
 * Loads a paged list of articles for a tag and turns each article into a layout row for
 * ViewTypeListAdapter. The inherited loader builds each page request from buildUrl and buildParams
 * and hands the reply to handleResponse, which updates items and layoutItems together and drives
 * the list view. loadTags separately fetches the tag and its carried tags using tagId from
 * onArgumentsRead, so the arguments must be read before loadTags runs.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.ViewTypeListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.fragments.TagDetailListFragment;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.ArticleGroupListResponse;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleListPresenter extends BaseListLoader<ArticleGroupObject, LayoutBaseItem> {

    public interface ArticleListView extends ArticleListCallback {

    }

    private TagObject tagObject;
    private long tagId;

    private ArrayList<TagObject> tags = new ArrayList<>();


    public ArticleListPresenter(Context context) {
        super(context);
    }

    /**
     * Cancels any pending tag request first, so a repeated call leaves only one in flight.
     */
    public void loadTags() {
        final String requestTag = "REQUEST_HEAD_TAG";
        RequestQueueHelper.requestQueue.cancelAll(requestTag);
        Request<String> request = new JsonRequest(context, ApiUrls.ShopApiUrls.getTagUrl(tagId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String json = (String) response;

                        MDLBaseResponse<TagObject> object = AppUtils.parseResponse(json,
                                new TagTypeToken(this).getType());
                        if (object != null && object.isOk()) {
                            tagObject = object.getObj();
                            // Replaces the previous tags instead of adding to them, so calling
                            // again never duplicates entries.
                            tags.clear();
                            tags.addAll(tagObject.getCarries());
                        }

                        // Runs whether or not the parse succeeded, so the fragment refreshes its
                        // tag state after every reply.
                        if (listView instanceof ArticleListView) {
                            ((TagDetailListFragment) listView).updateTagState();
                        }
                    }
                }
        );
        request.setTag(requestTag);
        RequestQueueHelper.requestQueue.add(request);
    }

    public ArrayList<TagObject> getTags() {
        return tags;
    }

    public TagObject getTag() {
        return tagObject;
    }

    @Override
    protected void onArgumentsRead(Bundle bundle) {
        // A missing argument gives -1, which is then put into the tag URL unchanged.
        tagId = bundle.getLong("tag_id_key", -1);
    }

    @Override
    protected String buildUrl(int page) {
        // Appends the page number directly: page 2 adds "2" to the end of url.
        return url + page;
    }

    @Override
    protected HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Without a saved location the map stays empty and no province or city is sent; when
        // present, both values are URL-encoded first.
        MDLLocationInfo info = AppHelper.loadLocationInfo(context);
        if (info != null) {

            String city = info.getCity();
            params.put("province", DeviceInfoUtils.urlEncode(info.getProvince()));
            params.put("city", DeviceInfoUtils.urlEncode(city));

        }

        return params;
    }

    @Override
    protected void handleResponse(String json, Boolean refresh, int page) {
        ArticleGroupListResponse response = AppUtils.fromJson(json, ArticleGroupListResponse.class);
        if (response.isOk()) {
            ArrayList<ArticleGroupObject> objs = response.getObj().getListData();
            // This local shadows the field, so the field is reached through this.items below.
            ArrayList<ArticleGroupObject> items = objs;

            // A false refresh flag means a first load, so both lists are cleared together and stay
            // index-aligned, one row per article.
            if (!refresh) {
                this.items.clear();
                layoutItems.clear();
            }

            boolean empty = this.isNoData(objs);
            if (empty) {
                // An empty page ends paging and shows empty state 1.
                hasMore = false;

                listView.stopRefreshing();
                listView.showEmptyView();
                listView.showEmptyState(1);

            } else {
                if (listView != null) {
                    listView.showLoading();
                }

                pageNumber = page;

                // Any non-empty page keeps paging on; paging ends only through the empty branch
                // above.
                hasMore = items.size() > 0;

                this.items.addAll(items);

                ArrayList<LayoutBaseItem> layoutItems = toLayoutItems(items);
                this.layoutItems.addAll(layoutItems);

                listView.setHasMore(hasMore);
                listView.stopRefreshing();


            }
        } else {
            if (listView != null) {
                listView.showError(true, response.getMessage());
            }
        }
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new ViewTypeListAdapter(context, layoutItems);
    }

    @Override
    protected ArrayList<LayoutBaseItem> toLayoutItems(ArrayList<ArticleGroupObject> list) {
        ArrayList<LayoutBaseItem> layoutItems = new ArrayList<>();

        for (int j = 0; j < list.size(); ++j) {

            ArticleGroupObject objs = list.get(j);
            LayoutBaseItem item = new LayoutBaseItem();

            PicObject afterlink = objs.getAfterPhoto();
            PicObject beforelink = objs.getBeforePhoto();
            // An article with both a before and an after photo gets type 6, and one with only one
            // photo or none gets type 5; an article with just an after photo becomes type 5.
            if (afterlink != null && beforelink != null) {
                item.setType(6);
            } else {
                item.setType(5);
            }

            item.setmObject(objs);

            layoutItems.add(item);
        }

        return layoutItems;
    }
}
