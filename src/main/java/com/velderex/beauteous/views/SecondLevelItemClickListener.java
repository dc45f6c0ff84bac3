/*
 * Handles taps on the city list: a newly tapped row becomes the dialog's selected city and gets
 * its adapter highlight.
 */
package com.velderex.beauteous.views;

import android.view.View;
import android.widget.AdapterView;

class SecondLevelItemClickListener implements AdapterView.OnItemClickListener {

    final AreaSelectDialog owner;

    SecondLevelItemClickListener(AreaSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Tapping the current row again is ignored; position indexes the cities list that the
        // province listener last refilled.
        if (owner.selectedCityIndex != position) {
            owner.selectedCity = owner.cities.get(position);
            owner.selectedCityIndex = position;
            owner.cityAdapter.setSelectedPosition(position);
            owner.cityAdapter.notifyDataSetChanged();
        }
    }
}
