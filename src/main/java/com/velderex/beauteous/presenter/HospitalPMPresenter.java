/*
 * Builds and sends a chat command that asks for the current user's dialog list. It also turns a
 * command whose content holds dialog messages into list items, pairing each message with user info
 * fetched for the dialog's other party. executeDialogSearch runs one DialogSearchTask at a time.
 * The task gathers the partner ids and fetches their info in one request off the main thread. On
 * the main thread it then replaces the shared items list and notifies the registered view.
 * getItems returns that same live list, so callers see it change after each completed search.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.HospitalPMListItemNew;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.hospitalpm.CommandContentObject;
import com.velderex.beauteous.datamodels.hospitalpm.DialogMsgObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgObject;
import com.velderex.beauteous.datamodels.hospitalpm.PageObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchUserResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Hospital private message list presenter
 */
public class HospitalPMPresenter {
    HospitalPMView view;
    Context context;
    /**
     * Live list shown to the view; it is replaced only in onPostExecute, on the main thread.
     */
    ArrayList<HospitalPMListItemNew> items = new ArrayList<>();

    /**
     * Non-null while a search is in flight; reset to null when it finishes so the next call can
     * start a new one.
     */
    DialogSearchTask searchTask;

    private UserInfoObject currentUser;

    private long commandId;

    public HospitalPMPresenter(Context context) {
        this.context = context;
        UserInfoStore uis = new UserInfoStore(context);
        // sendDialogCommand reads the user id from this object, so a stored user must exist.
        currentUser = uis.getUserInfo();
    }

    public void setView(HospitalPMView view){
        this.view = view;
    }

    public interface HospitalPMView{

        public void onError(String errorMsg);
        public void onListUpdated();
        public void onLoadingFinished();
    }

    public void sendDialogCommand(){
        MsgObject messageObject = new MsgObject();
        messageObject.setUserid(currentUser.getUserid());
        CommandContentObject cco = new CommandContentObject();
        cco.setMessage(messageObject);
        PageObject po = new PageObject();
        // Asks for the first page with up to 1000 entries, so one page can hold up to 1000
        // dialogs.
        po.setPageNo(1);
        po.setPageSize(1000);
        cco.setPage(po);
        MsgCommandObject commandObject = new MsgCommandObject();
        commandObject.setType("dialog");
        // The id comes from the clock, and setTime reads the clock again, so time and cmId can
        // differ by a millisecond.
        commandId = System.currentTimeMillis();
        commandObject.setTime(System.currentTimeMillis());
        commandObject.setCmId(commandId);
        // The content is nested as a JSON string inside the outer command JSON.
        commandObject.setCommandContent(AppUtils.toJsonString(cco));
        commandObject.setMsgObject(messageObject);
        ChatManager.getInstance().send(AppUtils.toJsonString(commandObject));
    }

    public void executeDialogSearch(MsgCommandObject commandObject){
        // While a task runs, further commands are dropped rather than queued.
        if(searchTask == null || !searchTask.running){
            searchTask = new DialogSearchTask();
            AsyncTaskCompat.executeParallel(searchTask, commandObject);
        }
    }

    public ArrayList<HospitalPMListItemNew> getItems() {
        return items;
    }

    class DialogSearchTask extends AsyncTask<MsgCommandObject,Void,SearchUserResponse>{
        boolean running = true;
        /**
         * Filled on the background thread and copied into items in onPostExecute, which AsyncTask
         * runs after doInBackground completes.
         */
        ArrayList<HospitalPMListItemNew> users = new ArrayList<>();
        @Override
        protected SearchUserResponse doInBackground(MsgCommandObject... params) {
            MsgCommandObject commandObject = params[0];
            List<DialogMsgObject> list = AppUtils.parseList(commandObject.getCommandContent(), DialogMsgObject.class);
            // Keyed by partner id. If two dialogs share a partner, the later one replaces the
            // earlier in the map, while the id still appears twice in userIds.
            HashMap<Long,HospitalPMListItemNew> streamMap = new HashMap<>();
            StringBuilder userIds = new StringBuilder();
            for(DialogMsgObject dom : list){
                long userId = dom.getToUserid();
                HospitalPMListItemNew stream = new HospitalPMListItemNew();
                stream.setUserId(userId);
                stream.setDialogMsgObject(dom);
                // Joins ids with commas; for example, partners 7 and 9 give "7,9".
                if(userIds.length() > 0){
                    userIds.append(",");
                }
                userIds.append(userId);
                streamMap.put(userId,stream);
            }
            try {
                c.f.a.b.a_2 builder = new c.f.a.b.a_2();
                builder.a(DeviceInfoUtils.buildRequestHeaders(context));
                builder.a(ApiUrls.getNickNameUrl());
                builder.a("userids",userIds.toString());
                Response response = builder.a().b();
                // A 2xx response returns the parsed body even when isOk is false, so onPostExecute
                // can show the server's message. Non-2xx replies and exceptions fall through to
                // null.
                if(response.isSuccessful()){
                    SearchUserResponse searchUserResponse = AppUtils.fromJson(response.body().string(), SearchUserResponse.class);
                    if(searchUserResponse.isOk()){
                        ArrayList<UserInfoObject> list2 = searchUserResponse.getObj().getListData();
                        if(list2 != null && !list2.isEmpty()){
                            for(UserInfoObject uio : list2){
                                // Only users that match a dialog are added, in the order the
                                // server lists them, not in dialog order.
                                HospitalPMListItemNew stream = streamMap.get(uio.getUserid());
                                if(stream != null){
                                    stream.setUserInfoObject(uio);
                                    users.add(stream);
                                }
                            }
                        }
                    }
                    return searchUserResponse;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SearchUserResponse searchUserResponse) {
            super.onPostExecute(searchUserResponse);
            if(searchUserResponse != null && searchUserResponse.isOk()){
                // Success replaces the whole list rather than merging into it.
                items.clear();
                items.addAll(users);
                HospitalPMView view = HospitalPMPresenter.this.view;
                if(view != null){
                    view.onListUpdated();
                    view.onLoadingFinished();
                }
            }else{
                // On failure the list is cleared and the error reported only when a view is
                // attached; with no view, items keeps its old contents.
                HospitalPMView view = HospitalPMPresenter.this.view;
                if(view != null){
                    items.clear();
                    view.onLoadingFinished();
                    view.onListUpdated();
                    // A null result means no usable HTTP reply, so the generic network tip is
                    // shown instead of a server message.
                    if(searchUserResponse != null){
                        view.onError(searchUserResponse.getMessage());
                    }else{
                        view.onError(context.getString(R.string.error_network_tip));
                    }
                }
            }
            // Clears the slot so that executeDialogSearch accepts the next command.
            searchTask.running = false;
            searchTask = null;
        }
    }
}
