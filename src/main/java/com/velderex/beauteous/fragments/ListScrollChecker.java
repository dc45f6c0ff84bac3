/*
 * Reports whether the owning home page's list can scroll in a given direction by deferring to the
 * ListView itself.
 */
package com.velderex.beauteous.fragments;

import android.widget.ListView;

import com.velderex.beauteous.scrollableview.VerticalScrollChecker;

class ListScrollChecker implements VerticalScrollChecker {

    final DoctorHospitalUserHomePageFragment owner;

    ListScrollChecker(DoctorHospitalUserHomePageFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean result = false;
        ListView listView = owner.listView;
        if (listView != null) {
            return listView.canScrollVertically(direction);
        }
        // Until the list view exists, the page reports that it cannot scroll in either direction.
        return result;
    }
}
