/*
 * Shows a hospital's doctors as a paged, pull-to-refresh list. onCreate reads the hospital id and
 * title from the intent, wires the list, adapter and retry view, and posts the first load; refresh
 * reloads page 1 and load-more asks for currentPage + 1. loadDoctors sends one tagged Volley
 * request, cancelling any earlier one with that tag. Its response handler replaces or extends
 * doctorList, updates currentPage and hasMore, and chooses between the list, an empty-state view
 * and an error view. Clicks on case tags of action type 7 open the doctor's note list for that
 * item.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.DoctorListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.ProjectItemNumObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.DoctorListResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class DoctorListActivity extends BaseActivity
{
    Context context;
    XListView listView;
    NoDataTipView noDataView;

    private DoctorListAdapter adapter;
    /**
     * Shared with the adapter, which renders it; the response handler changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<DoctorPageObject> doctorList = new ArrayList<DoctorPageObject>();
    /**
     * Starts at 1 and advances only after a successful response, so a failed load-more retries the
     * same page.
     */
    private int currentPage = 1;
    /**
     * True while the last successful page returned at least one doctor.
     */
    private boolean hasMore = true;

    private long hospitalId = 0;
    private String middleTitle;


    View.OnClickListener actionClickListener = new SafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            Object tag = v.getTag();
            if (tag == null || (!(tag instanceof ActionTag)))
            {
                return;
            }
            ActionTag mTag = (ActionTag) tag;
            // Only action type 7 is handled; the tag carries the doctor as its value and the
            // position in that doctor's case items as the second index.
            if (mTag.getmActionType() == 7)
            {
                DoctorPageObject o = (DoctorPageObject) mTag.getValue();
                if (o == null)
                {
                    return;
                }
                int index = mTag.getSecondIndex();
                ItemObject itemObject = o.getCaseItems().get(index);
                long itemId = itemObject.getItemId();
                UserInfoObject userObj = new UserInfoObject();
                // Type 3 together with the doctor's id marks the doctor as the owner of the notes
                // to list.
                userObj.setType(3);
                userObj.setUserid(o.getDoctorId());
                String name = itemObject.getItemName();
                ProjectItemNumObject itemNum = itemObject.getItemNum();
                // The label ends with the item's case count and a closing parenthesis.
                name = DebugLog.builder(name, "").append(itemNum.getCaseNum()).append(")").toString();
                SNSForwardController.toDoctorLabelNoteList(context, userObj, itemId, name);
            }
        }
    };
    XListView.XListViewRefreshListener refreshListener = new XListView.XListViewRefreshListener()
    {
        @Override
        public void onLoadMore()
        {
            // Requests the page after the last one that loaded, such as page 2 after the first
            // successful load.
            loadDoctors(true, currentPage + 1);
        }

        @Override
        public void onRefresh()
        {
            loadDoctors(false, 1);
        }
    };

    ErrorListener requestErrorListener = new ErrorListener()
    {
        @Override
        public void onErrorResponse(VolleyError error)
        {
            super.onErrorResponse(error);
            if (isFinishing())
            {
                return;
            }
            // Volley errors are reported as exceptions; once the activity is finishing they are
            // skipped, so views being torn down are left alone.
            onLoadFailed(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_doctors);
        context = this;
        listView = (XListView) findViewById(R.id.list_content);
        
        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
        listView.setFadingEdgeLength(0);
        listView.setFooterDisabled(true);
        // The list stays in the no-more-data state until a response calls setLoadMoreFinished.
        listView.setNoMoreData();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_blank_area_10dp, null);
        // A non-selectable 10dp spacer header; item positions the list reports include it.
        listView.addHeaderView(view, null, false);
        listView.setRefreshListener(refreshListener);
        noDataView = (NoDataTipView) findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new DoctorListRetryListener(this));
        listView.setOnItemClickListener(new DoctorListItemClickListener(this));

        Intent intent = getIntent();
        hospitalId = intent.getLongExtra("key_hospital_id", 0);
        middleTitle = intent.getStringExtra("key_middle_title");
        // Without a hospital id nothing can be requested, so the activity closes before the header
        // bar and adapter are set up.
        if (hospitalId == 0)
        {
            finish();
            return;
        }
        ItemViewHolder barViewHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        barViewHolder.showLeftIcon(R.drawable.btn_back_selector);
        barViewHolder.setLeftClickListener(backClickListener);
        barViewHolder.showHeaderText(middleTitle);

        //处理listview的adapter
        if (adapter == null)
        {
            adapter = new DoctorListAdapter(this, doctorList);
            adapter.setItemClickListener(actionClickListener);
        }
        listView.setAdapter(adapter);

        // Deferred to the UI message queue, so the first load runs after onCreate returns.
        listView.post(new DoctorListRefreshTask(this));
    }

    /**
     * isException true means a request failed, false means no network was available. Rows already
     * shown are kept, and the error view (type 2) appears only when the list is empty.
     */
    protected void onLoadFailed(boolean isException)
    {
        if (isException)
        {
            showToast(R.string.error_network_exception);
        }
        else
        {
            showToast(R.string.error_has_not_network);
        }
        listView.stopLoadMore();
        listView.stopRefresh();
        if (doctorList.isEmpty())
        {
            noDataView.showWithType(2);
        }
    }

    public void loadDoctors(final boolean isLoadMore, final int pageIndex)
    {
        // Hidden at the start of every attempt; the handlers show it again as needed.
        noDataView.setVisibility(View.INVISIBLE);
        if (AppUtils.isNetworkAvailable(context))
        {
            // Cancelling by tag drops a still-pending request, so a refresh issued during a
            // load-more is the only one whose response is delivered.
            RequestQueueHelper.requestQueue.cancelAll("TASK_CAN_STOP_TAG");
            String url = ApiUrls.getHospitalDoctorsUrl(hospitalId, pageIndex);
            Request<String> request = new JsonRequest(context, url, new Response.Listener()
            {
                @Override
                public void onResponse(Object o)
                {
                    String response = (String) o;
                    if (isFinishing())
                    {
                        return;
                    }
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    DoctorListResponse dlResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, DoctorListResponse.class);
                    if (dlResponse != null && dlResponse.isOk())
                    {
                        // For example, a load-more with currentPage 2 sends pageIndex 3, which is
                        // stored here only when the response is OK.
                        currentPage = pageIndex;
                        ArrayList<DoctorPageObject> newDatas = dlResponse.getObj().getListData();
                        if (!isLoadMore)
                        {
                            // A refresh replaces the list, while a load-more appends to it.
                            doctorList.clear();
                        }
                        // An empty page ends paging: page 4 returning zero doctors sets hasMore
                        // false and marks load-more finished.
                        hasMore = (newDatas.size() > 0);
                        doctorList.addAll(newDatas);
                        // Both empty means the hospital has no doctors at all, shown as
                        // empty-state type 1 rather than error type 2.
                        if (doctorList.isEmpty() && newDatas.isEmpty())
                        {
                            adapter.notifyDataSetChanged();
                            listView.setNoMoreData();
                            noDataView.showWithType(1);
                        }
                        else
                        {
                            noDataView.setVisibility(View.GONE);
                            listView.setLoadMoreFinished(!hasMore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        // A null parse result shows no message, and a non-OK response shows its
                        // server message; either way rows already loaded stay.
                        if (dlResponse != null)
                        {
                            showMessage(dlResponse.getMessage());
                        }
                        if (doctorList.isEmpty())
                        {
                            noDataView.showWithType(2);
                        }
                    }
                }
            }, requestErrorListener);
            request.setTag("TASK_CAN_STOP_TAG");
            RequestQueueHelper.requestQueue.add(request);
        }
        else
        {
            onLoadFailed(false);
        }
    }

    private View.OnClickListener backClickListener = new SafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            onBackPressed();
        }
    };


}
