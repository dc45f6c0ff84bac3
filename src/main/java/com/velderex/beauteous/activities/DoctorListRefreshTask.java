/*
 * Runnable that starts an immediate refresh of the doctor list.
 */
package com.velderex.beauteous.activities;

class DoctorListRefreshTask implements Runnable {

    final DoctorListActivity activity;

    DoctorListRefreshTask(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.refreshNow();
    }
}
