/*
 * Loads the message screen from two lists, typed message categories and private conversations, and
 * flattens them into one items list for MessageAdapter. refresh fires two independent requests,
 * the unread count and page 1 of dialogs, while loadMore asks for page + 1. A successful dialogs
 * response either replaces or appends to the two source lists, and buildItems then rebuilds items
 * from them. Clicks open a category or a private chat and reset its counter, and long clicks on
 * private rows show a delete menu.
 */
package com.velderex.beauteous.presenter;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.adapter.MessageAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.DialogPrvmsgsObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.DialogMsgLayoutItem;
import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.MsgWholeResponse;
import com.velderex.beauteous.response.MsgWholeResponseContent;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogMsgPresenter {
    /**
     * Screen callbacks the presenter uses for list state, tips, errors and navigation;
     * isActivityFinishing guards the response handlers.
     */
    public interface DialogMsgView {
        void hideNoDataTip();

        void resetListState();

        void setLoadMoreEnabled(boolean enabled);

        void refreshAdapter();

        void showNoDataTip(int flag);

        void showMessage(String message);

        void showError(boolean showError);

        void openMsgDetail(Context context, String title, int dialogType);

        void openPrivacy(Context context, UserInfoObject user);

        boolean isActivityFinishing();

        void finishLoading();
    }

    DialogMsgView listener;
    /**
     * Last page number that loaded successfully; loadMore requests the one after it.
     */
    protected int page = 1;
    /**
     * True while the last dialogs response carried private conversations; it drives load-more.
     */
    protected boolean hasMore = true;
    /**
     * Shared by all three requests. It only shows the network error, and only while the view is
     * attached.
     */
    ErrorListener networkListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (listener == null || listener.isActivityFinishing())
                return;
            listener.showError(true);
        }
    };
    /**
     * Flattened rows shown by the adapter: category rows first (type 0), then private rows (type
     * 1).
     */
    ArrayList<DialogMsgLayoutItem> items = new ArrayList<>();

    /**
     * Source lists accumulated across pages; buildItems rebuilds items from both after each
     * successful load.
     */
    ArrayList<DialogMsgsObject> dialogMsgs = new ArrayList<>();
    ArrayList<DialogPrvmsgsObject> dialogPrvmsgs = new ArrayList<>();

    Context context;
    /**
     * Latest unread count from loadUnreadCount; it is copied into the synthetic type 3 category
     * row on fresh loads.
     */
    private int unreadCount = 0;

    public DialogMsgPresenter(Context c){
        this.context = c;
    }

    /**
     * Each call builds a new MessageAdapter over this presenter's items list; getAdapter goes
     * through here too.
     */
    public MessageAdapter createAdapter(){
        return new MessageAdapter(context, items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The two requests run independently, so page 1 may be processed before the new unread count
     * arrives and then carries the previous value.
     */
    public void refresh() {
        loadUnreadCount();
        loadPage(false, 1);
    }

    /**
     * First load of the screen.
     */
    public void init() {
        refresh();
    }

    public MessageAdapter getAdapter() {
        return createAdapter();
    }

    public boolean isDataEmpty() {
        return isEmpty();
    }

    public void openDialog(DialogMsgLayoutItem item) {
        onItemClick(item);
    }

    public void onMessageLongClick(DialogMsgLayoutItem item) {
        showDeleteDialog(item);
    }

    /**
     * Passes append mode with the page after the last loaded one; page only advances when that
     * response succeeds.
     */
    public void loadMore() {
        loadPage(true, page + 1);
    }

    /**
     * Only private rows (type 1) that hold a conversation get the delete menu, and the return
     * value tells the caller whether a dialog was shown. The menu choice is handled by
     * PrivateMessageDeleteListener, which is given this presenter and the conversation.
     */
    public boolean showDeleteDialog(DialogMsgLayoutItem item) {
        if (item.getType() == 1) {
            final DialogPrvmsgsObject dialogPrvmsgObject = item.getDialogPrvmsgObject();
            if (dialogPrvmsgObject != null) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_operation_title)
                        .setItems(
                                R.array.delete_dialog_item,
                                new PrivateMessageDeleteListener(this, dialogPrvmsgObject))
                        .create()
                        .show();
                return true;
            }
        }
        return false;
    }

    public void loadUnreadCount() {
        UserInfoStore userInfoStore = new UserInfoStore(context);
        // Without stored user info or a non-empty chat token, nothing is requested and unreadCount
        // keeps its value.
        if (!userInfoStore.hasUserInfo() || TextUtils.isEmpty(ChatManager.getInstance().getToken()))
            return;
        UserInfoObject userInfo = userInfoStore.getUserInfo();

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("appid", "YOUR_APP_ID");
        paramMap.put("token", String.valueOf(ChatManager.getInstance().getToken()));
        paramMap.put("userId", String.valueOf(userInfo.getUserid()));
        JsonRequest request = new JsonRequest(
                context,
                ApiUrls.getUnreadMessageCountUrl(),
                paramMap,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseStr = (String) response;
                        // IntegerResponseType supplies the generic type so the payload is read as
                        // an Integer; on a failed response the count is left unchanged.
                        MDLBaseResponse<Integer> responsePojo = AppUtils.parseResponse(responseStr, new IntegerResponseType().getType());
                        if (responsePojo.isOk()) {
                            unreadCount = responsePojo.getObj();
                        }
                    }
                },
                networkListener
        );
        RequestQueueHelper.RequestManager.add(request);
    }

    public void setListener(DialogMsgView listener) {
        this.listener = listener;
    }

    public void onItemClick(DialogMsgLayoutItem item) {
        // Type 0 rows are message categories: dialog types 0, 1 and 2 get a localized title, and
        // any other type opens with an empty title.
        if (item.getType() == 0) {
            final DialogMsgsObject dialogMsgsObject = item.getDialogMsgObject();
            if (dialogMsgsObject != null) {
                int dialogType = dialogMsgsObject.getDialogType();
                String title = "";
                switch (dialogType) {
                    case 0:
                        title = context.getString(R.string.msg_type_comment);
                        break;
                    case 1:
                        title = context.getString(R.string.msg_type_official);
                        break;
                    case 2:
                        title = context.getString(R.string.msg_type_trade);
                        break;
                }
                // Type 3 is the row inserted for the unread count, so its number is kept; other
                // categories are marked read before opening.
                if(dialogType != 3){
                    dialogMsgsObject.setNum(0);
                }
                if (listener != null) {
                    listener.openMsgDetail(context, title, dialogType);
                }
            }
        } else if (item.getType() == 1) {
            // Type 1 rows are private conversations; the counter is cleared and the chat with the
            // other user opens.
            final DialogPrvmsgsObject dialogPrvmsgObject = item.getDialogPrvmsgObject();
            dialogPrvmsgObject.setNum(0);
            if (listener != null) {
                listener.openPrivacy(context, dialogPrvmsgObject.getToUser());
            }
        }
    }

    /**
     * b is append mode (true keeps existing rows) and p is the page to request.
     */
    protected void loadPage(final boolean b, final int p) {
        if (listener != null) {
            listener.hideNoDataTip();
        }

        // With no network the no-network error is shown and no request is sent.
        if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.showError(false);
            }
            return;
        }

        // Cancels earlier requests carrying the same tag as the one set below, so an older page
        // load cannot land after this one.
        RequestQueueHelper.cancelRequests("REQUEST_CAN_CANCEL_TAG");
        Request<String> request = new JsonRequest(
                context,
                ApiUrls.getDialogsUrl(p),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseStr = (String) response;
                        // Drops the response if the screen is gone, before touching any shared
                        // list.
                        if (listener == null || listener.isActivityFinishing()) {
                            return;
                        }
                        listener.resetListState();

                        MsgWholeResponse responsePojo = AppUtils.fromJson(responseStr, MsgWholeResponse.class);
                        if (responsePojo.isOk()) {
                            MsgWholeResponseContent msgObject = responsePojo.getObj();
                            ArrayList<DialogMsgsObject> dialogMsgsData = msgObject.getDialogMsgs();
                            ArrayList<DialogPrvmsgsObject> dialogPrvmsgsData = msgObject.getDialogPrvmsgs();

                            // On a fresh load the source lists and rows are cleared only now,
                            // after a successful response, so a failure keeps the old list
                            // visible.
                            if (!b) {
                                dialogMsgs.clear();
                                dialogPrvmsgs.clear();
                                items.clear();
                            }
                            // Load-more stays enabled only when this page returned private
                            // conversations; category rows do not count.
                            hasMore = dialogPrvmsgsData != null && dialogPrvmsgsData.size() > 0;
                            listener.setLoadMoreEnabled(hasMore);
                            page = p;
                            Boolean isEmpty = dialogMsgsData.isEmpty() && (dialogPrvmsgsData == null || dialogPrvmsgsData.isEmpty());
                            // Empty only when nothing is shown and this response added nothing; a
                            // load-more that returns nothing keeps the existing rows.
                            if (items.isEmpty() && isEmpty) {
                                listener.finishLoading();
                                listener.showNoDataTip(1);
                            } else {
                                listener.hideNoDataTip();
                                if(!dialogMsgsData.isEmpty()){
                                    dialogMsgs.addAll(dialogMsgsData);
                                    // On a fresh load a synthetic type 3 row carrying unreadCount
                                    // is added. With categories [0, 1, 2] it goes to index 2,
                                    // before the trailing type 2 row; with [0, 1] it is appended
                                    // at index 2.
                                    if (!b) {
                                        int size = dialogMsgs.size();
                                        int index = size;
                                        if (dialogMsgs.get(size - 1).getDialogType() == 2) { // 系统通知属于最后一项
                                            index = size - 1;
                                        }
                                        int num = unreadCount;
                                        DialogMsgsObject object = new DialogMsgsObject();
                                        object.setNum(num);
                                        object.setDialogType(3);
                                        object.setMessage(new MyMsgObjectNew());
                                        dialogMsgs.add(index, object);
                                    }
                                }
                                if(dialogPrvmsgsData != null && !dialogPrvmsgsData.isEmpty()){
                                    dialogPrvmsgs.addAll(dialogPrvmsgsData);
                                }
                                // Rows are rebuilt from the full accumulated lists, not just from
                                // this page.
                                buildItems(dialogMsgs, dialogPrvmsgs);

                                listener.refreshAdapter();
                            }
                        } else {
                            // A failure keeps the existing rows; the no-data tip with flag 2
                            // appears only when nothing is listed.
                            listener.showMessage(responsePojo.getMessage());
                            if (items.isEmpty()) {
                                listener.showNoDataTip(2);
                            }
                        }
                    }
                },
                networkListener
        );
        request.setTag("REQUEST_CAN_CANCEL_TAG");
        RequestQueueHelper.RequestManager.add(request);
    }

    /**
     * Clears items and refills it from both lists in order, categories as type 0 and then private
     * conversations as type 1; null or empty lists add nothing.
     */
    protected void buildItems(ArrayList<DialogMsgsObject> dialogMsgsData, ArrayList<DialogPrvmsgsObject> dialogPrvmsgsData) {
        items.clear();
        if(dialogMsgsData != null && dialogMsgsData.size() > 0){
            for (DialogMsgsObject msgsObject : dialogMsgsData) {
                DialogMsgLayoutItem item = new DialogMsgLayoutItem();
                item.setType(0);
                item.setDialogMsgObject(msgsObject);
                items.add(item);
            }
        }
        if(dialogPrvmsgsData != null && dialogPrvmsgsData.size() > 0){
            for (DialogPrvmsgsObject msgsObject : dialogPrvmsgsData) {
                DialogMsgLayoutItem item = new DialogMsgLayoutItem();
                item.setType(1);
                item.setDialogPrvmsgObject(msgsObject);
                items.add(item);
            }
        }
    }

    /**
     * Sends the delete for one private conversation, with the dialog id and the other user's id
     * both in the URL and in the JSON body. The success response is not examined, so items are not
     * changed here.
     */
    void deleteDialog(String dialogId, long toUserId) {
        ApiRequest request = new ApiRequest(
                context,
                ApiUrls.getDialogDeleteUrl(dialogId, toUserId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseStr = (String)response;
                    }
                },
                networkListener
        );
        JSONObject body = new JSONObject();
        try {
            body.put("dialogId", dialogId);
            body.put("toUserid", toUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setBody(body);
        request.send();
        RequestQueueHelper.RequestManager.add(request);
    }
}
