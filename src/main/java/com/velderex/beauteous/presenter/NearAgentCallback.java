/*
 * Handles the nearby-agents reply for IndexPresenter. It replaces the owner's agent list, appends
 * the commodity and agent rows, and then tells the listener that agents loaded and content
 * refreshed. Replies are dropped while no listener is set or while the listener reports busy. A
 * reply that is not ok is reported as a refresh error with its message.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.response.NearAgentObject;
import com.velderex.beauteous.response.NearAgentResponseContent;

import java.util.ArrayList;

class NearAgentCallback implements Response.Listener {

    final IndexPresenter owner;

    NearAgentCallback(IndexPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object o) {
        String response = (String) o;
        if (null == owner.listener || owner.listener.isBusy()) {
            return;
        }
        MDLBaseResponse<NearAgentResponseContent> nearAgentResponse = AppUtils.parseResponse(response
                , new NearAgentTypeToken(this).getType());
        if (nearAgentResponse.isOk()) {
            NearAgentResponseContent content = nearAgentResponse.getObj();
            ArrayList<NearAgentObject> records = content.getListData();
            // Cleared before refilling, so an empty reply leaves no agents and buildAgentItems
            // adds no agent section.
            owner.nearAgents.clear();
            if (!records.isEmpty()) {
                owner.nearAgents.addAll(records);
            }

            // Both calls append after whatever rows layoutItems already holds; neither clears it.
            owner.buildCommodityItems();
            owner.buildAgentItems();

            owner.listener.onNearAgentsLoaded();
            owner.listener.onContentRefreshed();
        } else if (null != owner.listener) {
            owner.listener.onLoadError(true, nearAgentResponse.getMessage());
        }
    }
}
