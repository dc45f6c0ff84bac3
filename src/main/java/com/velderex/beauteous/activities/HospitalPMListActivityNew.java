/*
 * Lists private-message conversations. HospitalPMPresenter owns the items, and the adapter renders
 * its getItems() list. Pull-to-refresh, triggered once after layout, sends a dialog command
 * through the presenter. Replies arrive as EventBus commands: dialog results go to
 * executeDialogSearch, and newMessage or message commands send another dialog command so the list
 * is fetched again. Tapping a row clears its unread count locally and opens the chat with that
 * user.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.adapter.HospitalPMListAdapter;
import com.velderex.beauteous.chat.CommandWrapper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.presenter.HospitalPMPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HospitalPMListActivityNew extends BaseActivity implements
        XListView.XListViewRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_pm_list);
        messageListManager = new HospitalPMPresenter(getApplicationContext());
        // onLoadingFinished redraws the rows, and onListUpdated ends the pull-to-refresh
        // animation; each is triggered separately by the presenter.
        messageListManager.setView(new HospitalPMPresenter.HospitalPMView() {

            @Override
            public void onError(String msg) {
                HospitalPMListActivityNew.this.showToast(msg);
            }

            @Override
            public void onLoadingFinished() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onListUpdated() {
                listView.stopRefresh();
            }
        });
        listView = (XListView)findViewById(R.id.hospital_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setRefreshListener(this);
        // Load-more is both finished and disabled, so the only way to reload is pulling down,
        // which calls onRefresh.
        listView.setLoadMoreFinished(true);
        listView.setLoadMoreEnabled(false);
        listView.setNoMoreData();
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        ItemViewHolder vh = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        vh.showLeftIcon(R.drawable.btn_back_selector);
        vh.showHeaderTextRes(R.string.private_msg_title);
        vh.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        adapter = new HospitalPMListAdapter(this, messageListManager
                .getItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
            }
        });
        // Registered in onCreate and unregistered in onDestroy, so commands keep arriving while
        // the screen is stopped but not yet destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        messageListManager.sendDialogCommand();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Converts the list position to an adapter index by removing header views: with one
            // header view, position 3 becomes item 2.
            int index = position - listView.getHeaderViewsCount();
            // The unread count is cleared on the local object and redrawn before leaving; the next
            // dialog command may replace it with fetched data.
            adapter.getItemAt(index).getDialogMsgObject().setUnRead(0);
            adapter.notifyDataSetChanged();

            // Opens the chat for the tapped row's user, passing null as the third argument.
            SNSForwardController.toHospitalPMDetailWithCommodityInfoNew(HospitalPMListActivityNew.this,
                    adapter.getItemAt(index).getUserInfoObject(), null);
        }
    };

    private HospitalPMPresenter messageListManager;
    XListView listView;
    HospitalPMListAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommandWrapper cmd) {
        // messageListManager is assigned in onCreate before registration, so it is set by the time
        // any command arrives here.
        final MsgCommandObject command = cmd.getCommand();
        String cmdType = command.getType();
        // Only dialog, newMessage and message commands are handled; every other type is ignored.
        if ("dialog".equals(cmdType)) {
            messageListManager.executeDialogSearch(command);
        } else if ("newMessage".equals(cmdType)
                || "message".equals(cmdType))
        {
            if (messageListManager != null) {
                messageListManager.sendDialogCommand();
            }
        }
    }
}
