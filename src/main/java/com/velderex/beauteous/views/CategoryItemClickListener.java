/*
 * Handles taps on the first-level list of the area dialog. Picking a different row makes it the
 * selected province, refills the dialog's shared city list from the map, and clears any city that
 * was chosen.
 */
package com.velderex.beauteous.views;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final AreaSelectDialog owner;
    final HashMap secondLevelMap;

    CategoryItemClickListener(AreaSelectDialog owner, HashMap secondLevelMap) {
        this.owner = owner;
        this.secondLevelMap = secondLevelMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing, so the current city choice
        // survives.
        if (owner.selectedProvinceIndex != position) {
            owner.selectedProvinceIndex = position;
            owner.cities.clear();
            owner.selectedProvince = owner.provinces.get(
                    owner.selectedProvinceIndex);
            // The map value for the province must be an ArrayList of strings; a missing key gives
            // null, and addAll then throws.
            final ArrayList<String> list =
                    (ArrayList<String>) secondLevelMap.get(
                            owner.selectedProvince);
            owner.cities.addAll(list);
            owner.provinceAdapter.setSelectedPosition(position);
            owner.provinceAdapter.notifyDataSetChanged();
            // The old city index may not exist in the new list, so the city selection resets to -1
            // and an empty name.
            owner.selectedCityIndex = -1;
            owner.selectedCity = "";
            owner.cityAdapter.setSelectedPosition(-1);
            owner.cityAdapter.notifyDataSetChanged();
        }
    }
}
