/*
 * Posted to the purchase list so that a refresh starts on a later message-loop pass, after the
 * caller has reset the selection.
 */
package com.velderex.beauteous.fragments;

class ListScrollRunnable implements Runnable {
    final PurchaseFragment owner;

    ListScrollRunnable(PurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.refreshNow();
    }
}
