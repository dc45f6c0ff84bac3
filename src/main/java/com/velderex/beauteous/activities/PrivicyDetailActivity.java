/*
 * Shows a private-message conversation with the user passed in the "key_to_User" extra, loading
 * history from the server, polling for newer messages and sending text and images. Server batches
 * arrive newest first, are reversed and merged into `messages` (oldest first), then
 * `PrivicyTimeline.buildTimeline` turns them into the `items` rows that the adapter draws. A
 * background `PollThread` calls `pollNewMessages` every few seconds while the `polling` flag is
 * set, and `newestId`, `oldestId` and `sentIds` are the shared cursors between loading, polling
 * and sending. Polling starts only after the first non-empty newer load, which clears `firstLoad`;
 * from then on `onResume` and `onPause` switch it on and off.
 */
package com.velderex.beauteous.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.PrivacyDetailAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.PrivicyTimeline;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.PrivicyMsgObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.PrivicyDetailItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.PrivicyDetailResponse;
import com.velderex.beauteous.response.PrivicyPublishResponse;
import com.velderex.beauteous.upload.SinglePicUploadTask;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.FakeInputView;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivicyDetailActivity extends BaseActivity {
    /**
     * Built once in onCreate over the same `items` list, so every change to `items` must be
     * followed by notifyDataSetChanged.
     */
    PrivacyDetailAdapter adapter;
    Context context;
    /**
     * Set from the clock on first creation and restored from saved state, so the input screen and
     * onActivityResult keep reading and clearing the same comment draft after the activity is
     * recreated.
     */
    long draftId;
    FakeInputView inputView;
    XListView listView;
    NoDataTipView noDataTip;
    /**
     * Created lazily by startPolling; because it is only created while null, one activity runs at
     * most one poll thread.
     */
    private PollThread pollThread;
    private UserInfoObject toUser;
    /**
     * Rows shown by the adapter, derived from `messages`; the code changes this list in place
     * (clear/addAll) rather than replacing it, since the adapter was given this same list.
     */
    ArrayList<PrivicyDetailItem> items = new ArrayList<>();
    /**
     * Cursor for fetching older history; it stays 0 until a pull-to-refresh copies the first
     * message's id into it.
     */
    private long oldestId = 0;
    /**
     * Cursor for newer loads and polls; after each batch it takes the id of the latest stored
     * message.
     */
    private long newestId = 0;
    /**
     * Conversation in chronological order, oldest first, because each server batch is reversed
     * before it is prepended or appended.
     */
    ArrayList<PrivicyMsgObject> messages = new ArrayList<>();
    /**
     * Ids returned by successful publish calls; it grows by one per sent message and is never
     * cleared, so polls keep filtering those ids for the life of the activity.
     */
    private ArrayList<Long> sentIds = new ArrayList<>();
    /**
     * Shared failure path for the load requests: both list spinners are stopped, then the no-data
     * tip is shown (type 2) only when nothing has been loaded yet, otherwise hidden with
     * View.GONE.
     */
    ErrorListener requestErrorHandler = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            listView.stopLoadMore();
            listView.stopRefresh();
            if (messages.isEmpty()) {
                noDataTip.showWithType(2);
            } else {
                noDataTip.setVisibility(8);
            }
        }
    };
    /**
     * Pull-to-refresh fetches history before the first stored message; for example, if messages[0]
     * has id 101, oldestId becomes 101 and that id goes into the list URL.
     */
    XListView.XListViewRefreshListener refreshListener = new XListView.XListViewRefreshListener() {
        @Override
        public void onRefresh() {
            if (messages.size() > 0) {
                oldestId = messages.get(0).getPrvmsgId();
            }
            loadOlderMessages();
        }

        @Override
        public void onLoadMore() {
        }
    };
    /**
     * Milliseconds the poll thread sleeps per cycle; it is put back to 3000 after every sleep, so
     * any other value lasts for one cycle only.
     */
    private int pollInterval = 3000;
    /**
     * Checked by the poll thread on each cycle; clearing it pauses requests without ending the
     * thread.
     */
    private boolean polling = true;
    /**
     * Stays true until the first non-empty newer load, so onResume does not start polling before
     * the conversation has been shown once.
     */
    private boolean firstLoad = true;
    /**
     * Non-null only while the full-screen input has been opened from this activity; onResume sets
     * it back to null.
     */
    InputCallback inputCallback = null;
    // Offset from the list top at which the last rows are kept when the keyboard opens.
    int scrollPoint = 0;
    /**
     * Every row view carries an ActionTag holding an action type and its PrivicyDetailItem; type
     * 12 opens the local image bean, 13 the uploaded photo, 14 asks before resending a failed
     * message, and 15 opens the sender's page.
     */
    private View.OnClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            ActionTag tag = (ActionTag) v.getTag();
            int type = tag.getmActionType();
            PrivicyDetailItem object = (PrivicyDetailItem) tag.getValue();
            switch (type) {
                case 12:
                    ArrayList<ImageBean> beans = new ArrayList();
                    beans.add(object.getObject().getmImageBean());
                    BaseForwardController.toShowImagesInImageBeans(PrivicyDetailActivity.this.getActivityContext(), beans, 0, false);
                    return;
                case 13:
                    ArrayList<PicObject> pics = new ArrayList();
                    pics.add(object.getObject().getPhoto());
                    BaseForwardController.toShowImages(PrivicyDetailActivity.this.getActivityContext(), pics, 0, false);
                    return;
                case 14:
                    String title = PrivicyDetailActivity.this.context.getString(R.string.send_failed_title);
                    String message = PrivicyDetailActivity.this.context.getString(R.string.resend_msg_confirm);
                    DeepLinkRouter.showCommonDialog(PrivicyDetailActivity.this.context, title, message, PrivicyDetailActivity.this.context.getString(R.string.normalCommonDialog_cancel_btn), PrivicyDetailActivity.this.context.getString(R.string.resend_btn), new PrivicyDetailSendCallback(PrivicyDetailActivity.this, object));
                    return;
                case 15:
                    SNSForwardController.toUserPage(PrivicyDetailActivity.this.context, object.getmHeadObject());
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Long press offers to copy the row's text content; it returns true even when the view has no
     * tag, so the long press is always consumed.
     */
    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ActionTag tag = (ActionTag) view.getTag();
            if (tag != null) {
                final String content = ((PrivicyDetailItem) tag.getValue()).getObject().getContent();
                AlertDialog.Builder builder = new AlertDialog.Builder(PrivicyDetailActivity.this).setTitle(R.string.dialog_operation_title);
                builder.setItems(R.array.copy_dialog_item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrivicyDetailActivity.this.copyText(content);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
            return true;
        }
    };

    // Polls for new messages until the activity finishes or polling is switched off.
    class PollThread extends Thread {
        /**
         * Volatile so that the false written by onDestroy on the main thread is seen by this loop.
         */
        volatile boolean running = true;

        PollThread() {
        }

        @Override
        public void run() {
            // Each cycle sleeps first, so the first poll happens one interval after the thread
            // starts; any exception, including an interrupt, is printed and the loop goes on.
            while (this.running) {
                try {
                    Thread.sleep(PrivicyDetailActivity.this.pollInterval);
                    PrivicyDetailActivity.this.pollInterval = 3000;
                    // A finishing activity ends the thread here, even when onDestroy has not yet
                    // cleared `running`.
                    if (PrivicyDetailActivity.this.isFinishing()) {
                        this.running = false;
                        return;
                    } else if (PrivicyDetailActivity.this.polling && AppUtils.isNetworkAvailable(PrivicyDetailActivity.this.context)) {
                        // This runs on the poll thread; pollNewMessages only builds and queues a
                        // request, and the response is handled in its listener.
                        PrivicyDetailActivity.this.pollNewMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handed to the input screen so keyboard height changes and picked images come back to this
     * activity.
     */
    public class InputCallback implements BaseInputActivity.HeightListener {
        final PrivicyDetailActivity activity = PrivicyDetailActivity.this;

        @Override
        public void onHeightChanged(int keyboardHeight) {
            // Target row is the total row count minus headers minus 2; for example 30 rows with 1
            // header gives 27, which is kept at `scrollPoint` above the keyboard.
            InputViewUtils.adjustListAndScroll(PrivicyDetailActivity.this.getActivityContext(), PrivicyDetailActivity.this.listView, (PrivicyDetailActivity.this.listView.getCount() - PrivicyDetailActivity.this.listView.getHeaderViewsCount()) - 2, PrivicyDetailActivity.this.scrollPoint, keyboardHeight);
        }

        /**
         * Wraps one picked image in a list so it follows the same path as multi-image sends.
         */
        public void sendImage(ImageBean bean) {
            ArrayList<ImageBean> beans = new ArrayList();
            beans.add(bean);
            PrivicyDetailActivity.this.sendImages(beans);
        }
    }

    /**
     * Requests the page before `oldestId`, prepends it, then rebuilds every row, because a
     * prepended batch changes the timeline of the messages that follow it.
     */
    private void loadOlderMessages() {
        Request<String> req = new JsonRequest(getActivityContext(), ApiUrls.getPrvMsgListUrl(this.toUser.getUserid(), this.oldestId), new Response.Listener() {
            @Override
            public void onResponse(Object arg0) {
                String response = (String) arg0;
                PrivicyDetailActivity.this.listView.stopLoadMore();
                PrivicyDetailActivity.this.listView.stopRefresh();
                PrivicyDetailResponse detailResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, PrivicyDetailResponse.class);
                if (detailResponse.isOk()) {
                    ArrayList<PrivicyMsgObject> messages = detailResponse.getObj();
                    if (messages != null && !messages.isEmpty()) {
                        PrivicyDetailActivity.this.noDataTip.setVisibility(8);
                        // The server returns newest first; reversing keeps `messages` oldest first
                        // before prepending.
                        Collections.reverse(messages);
                        PrivicyDetailActivity.this.updateLoadMoreState(messages);
                        // The difference between the sizes before and after is the number of
                        // prepended messages; with 20 stored and 10 fetched, the selection goes to
                        // index 10.
                        int position = PrivicyDetailActivity.this.messages.size();
                        PrivicyDetailActivity.this.messages.addAll(0, messages);
                        int newPosition = PrivicyDetailActivity.this.messages.size();
                        PrivicyDetailActivity.this.items.clear();
                        // Timeline state is reset together with `items` because the whole list is
                        // rebuilt from `messages`.
                        PrivicyTimeline.clearTimes();
                        ArrayList<PrivicyDetailItem> tempItems = PrivicyTimeline.buildTimeline(PrivicyDetailActivity.this.messages, PrivicyDetailActivity.this.context);
                        PrivicyDetailActivity.this.items.addAll(tempItems);
                        PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                        PrivicyDetailActivity.this.listView.setSelection(newPosition - position);
                        return;
                    }
                    return;
                }
                PrivicyDetailActivity.this.showMessage(detailResponse.getMessage());
            }
        }, this.requestErrorHandler);
        // Tagged "NEXT" so the cancelAll("NEW") in pollNewMessages leaves history requests alone.
        req.setTag("NEXT");
        RequestQueueHelper.requestQueue.add(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 304) {
            // Without a stored draft for this id there is nothing to show or send, so the result
            // is ignored.
            WriteCommentInfo info = WriteCommentDraftController.getDraft(this.draftId);
            if (info == null) {
                return;
            }
            this.inputView.setDisplayText(info.content);
            if (resultCode == 306) {
                // Empty draft text is not sent, and the draft is kept.
                if (!TextUtils.isEmpty(info.content)) {
                    sendText(info.content);
                    WriteCommentDraftController.clearDraft(this.draftId);
                    this.inputView.setDisplayText("");
                }
            } else if (resultCode == 305) {
                if (data != null) {
                    ImageBean imageBean = (ImageBean) data.getSerializableExtra("image");
                    ArrayList<ImageBean> imageBeans = new ArrayList();
                    imageBeans.add(imageBean);
                    sendImages(imageBeans);
                }
            } else if (resultCode == 0 && data != null) {
                int x = data.getIntExtra("x", 0);
                int y = data.getIntExtra("y", 0);
                View view = findViewById(R.id.image_left_icon);
                Rect outRect = new Rect();
                // getLocalVisibleRect must succeed before containment is tested; a hidden icon
                // never triggers back.
                if (view != null && view.getLocalVisibleRect(outRect) && outRect.contains(x, y)) {
                    onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        if (savedInstanceState == null) {
            this.draftId = System.currentTimeMillis();
        } else {
            this.draftId = savedInstanceState.getLong("draftId");
        }
        setContentView(R.layout.activity_privicy_detail);
        this.toUser = (UserInfoObject) getIntent().getSerializableExtra("key_to_User");
        this.noDataTip = (NoDataTipView) findViewById(R.id.noDataView);
        this.noDataTip.setOnClickListener(new PrivicyDetailClickListener(this));
        this.listView = (XListView) findViewById(R.id.listView);
        // 2 is OVER_SCROLL_NEVER; load-more is switched off below, so older history comes only
        // through pull-to-refresh.
        this.listView.setOverScrollMode(2);
        this.listView.setLoadMoreFinished(true);
        this.listView.setNoMoreData();
        this.listView.setDividerHeight(0);
        this.listView.setFadingEdgeLength(0);
        this.listView.setLoadMoreEnabled(false);
        this.listView.setRefreshListener(this.refreshListener);
        // A 10dp blank footer keeps the last message off the input bar.
        View childView = LayoutInflater.from(this.context).inflate(R.layout.layout_blank_area_10dp, null);
        this.listView.addFooterView(childView);
        this.listView.setLoadMoreFinished(true);
        this.inputView = (FakeInputView) findViewById(R.id.bottom_input);
        // The draft id given here is the one onActivityResult later reads and clears.
        this.inputView.setInputMode(4, -1, this.draftId);
        this.inputView.setHint("");
        this.inputView.setInputStateListener(new FakeInputView.OnInputStateListener() {
            @Override
            public void onInputAction(int state) {
                // The callback stays set while the input screen is open, so onPause keeps polling.
                PrivicyDetailActivity.this.inputCallback = new InputCallback();
                PrivicyDetailActivity.this.inputView.openInputActivity(state, PrivicyDetailActivity.this.inputCallback);
            }
        });
        ItemViewHolder headerHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerHolder.showLeftIcon(R.drawable.btn_back_selector);
        headerHolder.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // The empty check avoids calling setSelection(-1) on a double tap before anything
                // has loaded.
                if (PrivicyDetailActivity.this.listView != null && PrivicyDetailActivity.this.adapter != null && !PrivicyDetailActivity.this.adapter.isEmpty()) {
                    PrivicyDetailActivity.this.listView.setSelection(PrivicyDetailActivity.this.adapter.getCount() - 1);
                }
            }
        });
        headerHolder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrivicyDetailActivity.this.onBackPressed();
            }
        });
        headerHolder.hideRight();
        headerHolder.showHeaderText(this.toUser != null ? this.toUser.getNickname() : "");
        // Timeline state is reset before the first build so that state left from an earlier screen
        // does not leak into this conversation.
        PrivicyTimeline.clearTimes();
        if (this.adapter == null) {
            this.adapter = new PrivacyDetailAdapter(this.context, this.items);
            this.adapter.setClickListener(this.itemClickListener);
            this.adapter.setLongClickListener(this.itemLongClickListener);
            this.listView.setAdapter(this.adapter);
        }
        // The reload task is posted so it runs after the list has been laid out.
        this.listView.post(new PrivicyDetailReloadTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.pollThread != null) {
            // The thread notices this only after its current sleep, so it may run one more cycle.
            this.pollThread.running = false;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.adapter != null) {
            this.adapter.clearCache();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.inputCallback == null) {
            stopPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables polling and clears the input marker; the thread itself is started only after
        // the first load has finished.
        this.polling = true;
        this.inputCallback = null;
        if (!this.firstLoad) {
            startPolling();
        }
        if (this.listView != null) {
            // Height -1 is MATCH_PARENT; the list is reset to it, and the shared offset zeroed,
            // whenever it differs.
            ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
            if (layoutParams == null || layoutParams.height != -1) {
                layoutParams.height = -1;
                InputViewUtils.listHeightOffset = 0;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("draftId", this.draftId);
    }

    /**
     * Without a target user no URL can be built, so the screen closes.
     */
    protected void loadNewerMessages() {
        if (this.toUser == null) {
            finish();
            return;
        }
        Request<String> req = new JsonRequest(getActivityContext(), ApiUrls.getPrvMsgListUrl(this.toUser.getUserid(), this.newestId), new Response.Listener() {
            // Appends the batch after `newestId`, advances `newestId` to its last message, builds
            // rows for the new batch only, jumps to the bottom and then starts polling.
            @Override
            public void onResponse(Object arg0) {
                String response = (String) arg0;
                PrivicyDetailActivity.this.listView.stopLoadMore();
                PrivicyDetailActivity.this.listView.stopRefresh();
                PrivicyDetailResponse detailResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, PrivicyDetailResponse.class);
                if (detailResponse.isOk()) {
                    ArrayList<PrivicyMsgObject> messages = detailResponse.getObj();
                    if (messages != null && !messages.isEmpty()) {
                        PrivicyDetailActivity.this.noDataTip.setVisibility(8);
                        Collections.reverse(messages);
                        // A non-empty batch marks load-more as not finished.
                        PrivicyDetailActivity.this.updateLoadMoreState(messages);
                        PrivicyDetailActivity.this.messages.addAll(messages);
                        if (messages.size() > 0) {
                            PrivicyDetailActivity.this.newestId = messages.get(messages.size() - 1).getPrvmsgId();
                        }
                        PrivicyDetailActivity.this.items.addAll(PrivicyTimeline.buildTimeline(messages, PrivicyDetailActivity.this.context));
                        PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                        // Scrolls to the last row so the newest message is visible.
                        PrivicyDetailActivity.this.listView.setSelection(PrivicyDetailActivity.this.adapter.getCount() - 1);
                        PrivicyDetailActivity.this.startPolling();
                        PrivicyDetailActivity.this.firstLoad = false;
                        return;
                    }
                    return;
                }
                PrivicyDetailActivity.this.showMessage(detailResponse.getMessage());
            }
        }, this.requestErrorHandler);
        // Shares the "NEW" tag with polling, so a poll cancels a pending newer load and the other
        // way round.
        req.setTag("NEW");
        RequestQueueHelper.requestQueue.add(req);
    }

    /**
     * Synchronized because it is called from the poll thread; it cancels any queued "NEW" request
     * first so that newer-message requests do not stack up when responses are slow.
     */
    protected synchronized void pollNewMessages() {
        if (AppUtils.isNetworkAvailable(this.context) && this.toUser != null) {
            RequestQueueHelper.requestQueue.cancelAll("NEW");
            // Uses the separate "new messages" URL with `newestId` as the cursor.
            Request<String> req = new JsonRequest(getActivityContext(), ApiUrls.getPrvMsgListNewUrl(this.toUser.getUserid(), this.newestId), new Response.Listener() {
                @Override
                public void onResponse(Object arg0) {
                    String response = (String) arg0;
                    PrivicyDetailActivity.this.listView.stopLoadMore();
                    PrivicyDetailActivity.this.listView.stopRefresh();
                    PrivicyDetailResponse detailResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, PrivicyDetailResponse.class);
                    if (detailResponse.isOk()) {
                        // A response that arrives after the activity has started finishing is
                        // dropped.
                        if (!PrivicyDetailActivity.this.isFinishing()) {
                            ArrayList<PrivicyMsgObject> messages = detailResponse.getObj();
                            if (messages != null && !messages.isEmpty()) {
                                PrivicyDetailActivity.this.noDataTip.setVisibility(8);
                                // Drop messages this client has already sent and shown.
                                ArrayList<PrivicyMsgObject> tempResponse = new ArrayList();
                                Iterator it;
                                for (PrivicyMsgObject msg : messages) {
                                    long id = msg.getPrvmsgId();
                                    it = PrivicyDetailActivity.this.sentIds.iterator();
                                    while (it.hasNext()) {
                                        if (id == ((Long) it.next()).longValue()) {
                                            tempResponse.add(msg);
                                        }
                                    }
                                }
                                // Filtering happens before reversing, so only messages from the
                                // other side and unseen ones reach `messages`.
                                messages.removeAll(tempResponse);
                                Collections.reverse(messages);
                                PrivicyDetailActivity.this.messages.addAll(messages);
                                // Walks back from the end to the latest message with a non-zero
                                // id; for example ids [.., 205, 0] set newestId to 205.
                                int i = PrivicyDetailActivity.this.messages.size();
                                while (true) {
                                    i--;
                                    if (i > 0) {
                                        if (PrivicyDetailActivity.this.messages.get(i).getPrvmsgId() != 0) {
                                            PrivicyDetailActivity.this.newestId = PrivicyDetailActivity.this.messages.get(i).getPrvmsgId();
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // Only the new batch is turned into rows and appended, so existing
                                // rows keep their positions.
                                PrivicyDetailActivity.this.items.addAll(PrivicyTimeline.buildTimeline(messages, PrivicyDetailActivity.this.context));
                                PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                                // Auto-scrolls only when the user is near the end: with 50 rows, a
                                // last visible position of 48 scrolls, while 47 leaves the reading
                                // position alone.
                                if (PrivicyDetailActivity.this.adapter.getCount() - PrivicyDetailActivity.this.listView.getLastVisiblePosition() <= 2) {
                                    PrivicyDetailActivity.this.listView.setSelection(PrivicyDetailActivity.this.adapter.getCount() - 1);
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    PrivicyDetailActivity.this.showMessage(detailResponse.getMessage());
                }
            }, this.requestErrorHandler);
            req.setTag("NEW");
            RequestQueueHelper.requestQueue.add(req);
        }
    }

    /**
     * Later calls only set the flag; the existing thread picks it up on its next cycle.
     */
    protected void startPolling() {
        this.polling = true;
        if (this.pollThread == null) {
            this.pollThread = new PollThread();
            this.pollThread.start();
        }
    }

    /**
     * The thread keeps running and sleeping; it just skips requests until `polling` is set again.
     */
    protected void stopPolling() {
        this.polling = false;
    }

    /**
     * An empty or null batch marks load-more as finished; any other batch marks it unfinished.
     */
    private void updateLoadMoreState(ArrayList<PrivicyMsgObject> messages) {
        if (messages == null || messages.size() <= 0) {
            this.listView.setLoadMoreFinished(true);
        } else {
            this.listView.setLoadMoreFinished(false);
        }
    }

    /**
     * PrivicyTimeline adds local placeholder rows to both lists and returns them; each is marked
     * sending, uploaded, and then published as a type 2 message with the returned photo.
     */
    private void sendImages(final ArrayList<ImageBean> images) {
        if (!images.isEmpty()) {
            ArrayList<PrivicyDetailItem> items = PrivicyTimeline.addImageMessages(this, this.messages, this.items, images);
            this.adapter.notifyDataSetChanged();
            this.listView.setSelection(this.adapter.getCount() - 1);
            if (!items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    final PrivicyDetailItem item = items.get(i);
                    item.getObject().setSendFail(false);
                    item.getObject().setSending(true);
                    SinglePicUploadTask uploadTask = new SinglePicUploadTask(this, images.get(0).getImagePath());
                    uploadTask.setCallback(new SinglePicUploadTask.PicCallback() {
                        @Override
                        public void onResult(PicObject picObject) {
                            if (picObject != null) {
                                PrivicyDetailActivity.this.sendMessage(2, picObject, null, item);
                                return;
                            }
                            item.getObject().setSendFail(true);
                            item.getObject().setSending(false);
                            PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                        }
                    });
                    uploadTask.execute(new Void[0]);
                }
            }
        }
    }

    /**
     * Empty text shows a tip and sends nothing; otherwise a local row is added and shown at the
     * bottom before the publish request goes out as type 1.
     */
    final void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            showMessageRes(R.string.private_msg_empty_tip);
            return;
        }
        PrivicyDetailItem item = PrivicyTimeline.addTextMessage(this.context, this.messages, this.items, content);
        this.adapter.notifyDataSetChanged();
        this.listView.setSelection(this.adapter.getCount() - 1);
        sendMessage(1, null, content, item);
    }

    /**
     * HTML tags are stripped before copying, and the toast reports whether the clipboard write
     * succeeded.
     */
    protected void copyText(String content) {
        if (InputViewUtils.copyToClipboard(this, AppUtils.stripHtmlTags(content))) {
            showMessageRes(R.string.success_copy_content);
        } else {
            showMessageRes(R.string.error_copy_content);
        }
    }

    /**
     * Publishes one message, type 1 for text and 2 for an image; `item` is the local row whose
     * sending and failed flags follow the request outcome.
     */
    final void sendMessage(final int type, PicObject pic, String content, final PrivicyDetailItem item) {
        // An image send without an uploaded photo fails at once, with no request made.
        if (type == 2 && pic == null) {
            item.getObject().setSendFail(true);
            this.adapter.notifyDataSetChanged();
            return;
        }
        ApiRequest apiRequest = new ApiRequest(getActivityContext(), ApiUrls.getPublishPrivateMsgUrl(), new Response.Listener() {
            @Override
            public void onResponse(Object arg0) {
                String response = (String) arg0;
                if (!PrivicyDetailActivity.this.isFinishing()) {
                    PrivicyPublishResponse publishResponse = com.velderex.beauteous.json.AppUtils.fromJson(response, PrivicyPublishResponse.class);
                    if (publishResponse.isOk()) {
                        PrivicyMsgObject msg = publishResponse.getObj();
                        if (msg != null) {
                            // On success the local placeholder is swapped for the server's
                            // message, given the current user, and the whole timeline is rebuilt
                            // so times and order match `messages`.
                            PrivicyDetailActivity.this.messages.remove(item.getObject());
                            PrivicyDetailActivity.this.messages.add(msg);
                            msg.setUser(new UserInfoStore(PrivicyDetailActivity.this.context).getUserInfo());
                            PrivicyTimeline.clearTimes();
                            PrivicyDetailActivity.this.items.clear();
                            PrivicyDetailActivity.this.items.addAll(PrivicyTimeline.buildTimeline(PrivicyDetailActivity.this.messages, PrivicyDetailActivity.this.context));
                            // Recording the id here lets later polls skip this message.
                            PrivicyDetailActivity.this.sentIds.add(Long.valueOf(publishResponse.getObj().getPrvmsgId()));
                            item.getObject().setPrvmsgId(msg.getPrvmsgId());
                            item.getObject().setSendFail(false);
                            item.getObject().setSending(false);
                            PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                            PrivicyDetailActivity.this.listView.setSelection(PrivicyDetailActivity.this.adapter.getCount() - 1);
                            return;
                        }
                        return;
                    }
                    // A rejected publish shows the server's message and leaves the row marked as
                    // failed, so it can be resent by tapping.
                    PrivicyDetailActivity.this.showMessage(publishResponse.getMessage());
                    item.getObject().setSendFail(true);
                    item.getObject().setSending(false);
                    PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                PrivicyDetailActivity.this.listView.stopLoadMore();
                PrivicyDetailActivity.this.listView.stopRefresh();
                item.getObject().setSendFail(true);
                item.getObject().setSending(false);
                PrivicyDetailActivity.this.adapter.notifyDataSetChanged();
            }
        });
        JSONObject obj = new JSONObject();
        // A photo object is always in the body; text messages send an empty PicObject.
        String photoString = com.velderex.beauteous.json.AppUtils.toJsonString(pic == null ? new PicObject() : pic);
        try {
            obj.put("toUserid", this.toUser.getUserid());
            obj.put("type", type);
            obj.put("content", content);
            obj.put("photo", new JSONObject(photoString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.setBody(obj);
        apiRequest.send();
        RequestQueueHelper.requestQueue.add(apiRequest);
    }
}
