/*
 * Drops commodities whose stock id was seen in an earlier call or earlier in the same call,
 * remembering ids across calls until clearSeen empties them.
 */
package com.velderex.beauteous.controllers;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.util.ArrayList;

public class CommodityDeduplicator {
    private ArrayList<Long> seenStockIds = new ArrayList<>();

    public void clearSeen() {
        seenStockIds.clear();
    }

    /**
     * Edits and returns the passed list itself. Example: with 7 already seen, input [7, 8] returns
     * [8] and adds 8 to the seen ids.
     */
    public ArrayList<CommodityObject> filterNewCommodities(ArrayList<CommodityObject> products) {
        ArrayList<CommodityObject> filtedStocks = new ArrayList<>();
        for (CommodityObject item : products) {
            long stockId = item.getStockId();
            if (seenStockIds.contains(stockId)) {
                filtedStocks.add(item);
            } else {
                seenStockIds.add(stockId);
            }
        }
        if (!filtedStocks.isEmpty()) {
            products.removeAll(filtedStocks);
        }
        return products;
    }
}
