/*
 * Builds a filter list of ListInfoItem entries and tracks which entry is selected, reporting each
 * change through FilterListener. The list has two levels for type 0 (areas with districts) and one
 * level for types 1 and 2. loadItems fills topItems from the area map, from stored or fallback
 * project types, or from stored or asset hospital levels. After that, selectByName, selectTopIndex
 * and selectSubIndex move the selection. They keep topIndex and subIndex in step with the isSelect
 * flags on the items. loadItems must run before selectByName or getSelectedItem, because both read
 * topItems without a null check.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppDataResetHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.HospitalLevels;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.ItemTypesObjectNew;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.response.MDLInfoResponse;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FilterSelector {

    /**
     * First-level list, replaced as a whole by each loadItems call; for type 0 every entry owns
     * its own district list in subItems.
     */
    private ArrayList<ListInfoItem> topItems;
    /**
     * The sub list of the selected top item, the same list object as that item's subItems, so flag
     * changes made here show in the top item too.
     */
    private ArrayList<ListInfoItem> subItems;
    private Context context;
    /**
     * An index of -1 means nothing is selected; the selection methods clear isSelect at the old
     * index before setting it at the new one.
     */
    private int topIndex = -1;
    private int subIndex = -1;

    /**
     * onItemsLoaded follows loadItems, onDataChanged follows a top selection change,
     * onRightItemsLoaded follows a sub list swap and onRightDataChanged follows a sub selection
     * change.
     */
    public interface FilterListener {
        public void onItemsLoaded(ArrayList<ListInfoItem> items);
        public void onDataChanged();
        public void onRightItemsLoaded(ArrayList<ListInfoItem> subs);
        public void onRightDataChanged();
    }

    public FilterSelector(Context context, int type) {
        this.context = context;
        selectType = type;
    }

    /**
     * Type 0 returns the chosen district and other types return the chosen top entry; call it only
     * after a selection, since an index of -1 makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public ListInfoItem getSelectedItem() {
        if (selectType == 0)
            return subItems.get(subIndex);
        else
            return topItems.get(topIndex);
    }

    /**
     * Applies only to type 0 and does nothing until a top selection has loaded subItems; subIndex
     * must be a valid position in that list.
     */
    public void selectSubIndex(int subIndex) {
        if (selectType != 0) return;
        if (subItems != null) {
            if (this.subIndex != -1)
                subItems.get(this.subIndex).isSelect = false;
            this.subIndex = subIndex;
            subItems.get(this.subIndex).isSelect = true;
            if (listener != null) listener.onRightDataChanged();
        }
    }

    /* 0: area with sub districts, 1: project items, 2: hospital levels */
    private int selectType;
    /**
     * May be null, and every callback is guarded; clearListener detaches it so later selection
     * changes notify no one.
     */
    private FilterListener listener;

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range indexes and the current index are ignored; for example, moving from 2 to 5
     * clears the flag on entry 2, sets it on entry 5, calls onDataChanged and, for type 0, resets
     * the sub selection and loads entry 5's districts.
     */
    public void selectTopIndex(int topIndex) {
        if (topItems != null && !topItems.isEmpty()) {
            if (topIndex < 0 || topIndex > topItems.size() - 1)
                return;
            // Returning here also keeps the current district selection from being reset when the
            // same area is chosen again.
            if (this.topIndex == topIndex)
                return;

            if (this.topIndex != -1)
                topItems.get(this.topIndex).isSelect = false;
            this.topIndex = topIndex;
            ListInfoItem selItem = topItems.get(this.topIndex);

            selItem.isSelect = true;
            if (listener != null) listener.onDataChanged();

            if (selectType == 0) {
                // The old subIndex points into the previous sub list, so it is cleared before
                // subItems is swapped for the new one.
                if (subIndex != -1 && subItems != null) {
                    subItems.get(subIndex).isSelect = false;
                    subIndex = -1;
                }
                /* load sub items */
                subItems = selItem.subItems;
                if (listener != null) listener.onRightItemsLoaded(subItems);
            }

        }
    }

    public void loadItems() {
        ArrayList<ListInfoItem> allitems = new ArrayList<ListInfoItem>();

        // Type 0 puts the whole-country entry first, then one entry per area-map key in the
        // HashMap's iteration order, which is unspecified; each district stores its province name
        // in value2.
        if (selectType == 0) {
            HashMap<String, ArrayList<String>> areaMap = HomeDataController.getDoctorAreaInfo(
                    context).getAreaInfo();
            Set<String> keys = areaMap.keySet();
            Iterator<String> iterator = keys.iterator();
            ArrayList<ListInfoItem> items = new ArrayList<ListInfoItem>();
            ListInfoItem area1 = new ListInfoItem();
            area1.isSelect = false;
            area1.value1 = context.getString(R.string.filter_area_whole_country);
            area1.subItems = new ArrayList<ListInfoItem>();
            /* the first area gets one sub item with the same text */
            ListInfoItem area1sub = new ListInfoItem();
            area1sub.isSelect = false;
            area1sub.value1 = context.getString(R.string.filter_area_whole_country);
            // The whole-country sub entry follows the district convention: value2 names its
            // parent.
            area1sub.value2 = area1.value1;
            area1.subItems.add(area1sub);
            items.add(area1);
            while (iterator.hasNext()) {
                String key = iterator.next();
                ListInfoItem provinceItem = new ListInfoItem();
                provinceItem.isSelect = false;
                provinceItem.value1 = key;
                provinceItem.subItems = new ArrayList<ListInfoItem>();
                ArrayList<String> districts = areaMap.get(key);
                for (String d : districts) {

                    ListInfoItem district = new ListInfoItem();
                    district.isSelect = false;
                    district.value1 = d;
                    district.value2 = provinceItem.value1;
                    provinceItem.subItems.add(district);
                }
                items.add(provinceItem);
            }
            allitems.addAll(items);
        } else if (selectType == 1) {
            Context context = this.context;
            SharedPreferences preferences = context.
                    getSharedPreferences("ProjectTypeData",
                            Context.MODE_PRIVATE);
            // The empty default sends a missing value down the same fallback path as a blank one.
            String dataStr_new = preferences.getString("KEY_DATA_NEW","");
            ItemTypesObjectNew data;
            // Item types come from AppDataResetHelper.loadItemTypes when nothing is stored or the
            // stored JSON fails to parse.
            if (TextUtils.isEmpty(dataStr_new)) {
                data = AppDataResetHelper.loadItemTypes(context);
            } else {
                try {
                    data = com.velderex.beauteous.json.AppUtils.fromJson(dataStr_new,
                            ItemTypesObjectNew.class);
                }catch (JsonSyntaxException e1){
                    e1.printStackTrace();
                    data = AppDataResetHelper.loadItemTypes(context);
                }
            }

            // A null result leaves only the "all" entry in the list.
            ArrayList<ItemObject> objects = (data == null) ? new
                    ArrayList<ItemObject>():data.getData();
            ArrayList<ListInfoItem> newitems = new ArrayList<ListInfoItem>();
            ListInfoItem itemAll = new ListInfoItem();
            itemAll.isSelect = false;
            itemAll.value1 = this.context.getString(R.string.filter_item_all);
            // The "all" entry is the one given id -1; the other entries carry the item ids from
            // the data.
            itemAll.id = -1;
            newitems.add(itemAll);
            for (ItemObject obj : objects) {
                ListInfoItem item = new ListInfoItem();
                item.isSelect = false;
                item.value1 = obj.getItemName();
                item.id = obj.getItemId();
                newitems.add(item);
            }

            allitems.addAll(newitems);

        } else if (selectType == 2) {
            Context context = this.context;
            SharedPreferences preferences = context.getSharedPreferences
                    ("DoctorAndHospitalInfo",
                            Context.MODE_PRIVATE);
            // A null default skips parsing; any exception while parsing is printed and leaves
            // hospitalLevels1 null, which triggers the asset fallback below.
            String levelsStr = preferences.getString("KEY_HOSPITAL_APTITUDE",
                    null);
            HospitalLevels levels = null;
            ArrayList<String> hospitalLevels1 = null;
            if (!TextUtils.isEmpty(levelsStr)) {
                try {
                    levels = com.velderex.beauteous.json.AppUtils.fromJson(levelsStr, HospitalLevels.class);
                    hospitalLevels1 = (levels == null) ? null : levels.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fallback reads the "hospital_aptitude" asset and takes the levels from the
            // response object.
            if (hospitalLevels1 == null) {
                String hospitalLevelJsonContent = AppUtils.readAssetFile
                        ("hospital_aptitude", context);
                if (!TextUtils.isEmpty(hospitalLevelJsonContent)) {
                    MDLInfoResponse response =  com.velderex.beauteous.json.AppUtils.fromJson
                            (hospitalLevelJsonContent, MDLInfoResponse.class);
                    levels = response.getObj().getHospitalLevels();

                    hospitalLevels1 = levels
                            .getData();
                }
            }

            ArrayList<ListInfoItem> items = new ArrayList<ListInfoItem>();
            ListInfoItem area1 = new ListInfoItem();
            area1.isSelect = false;
            area1.value1 = this.context.getString(R.string.filter_hospital_level_all);
            items.add(area1);
            // Each level string becomes one single-level entry after the "all" entry, with the
            // text in value1 and no id set.
            for (String hll : hospitalLevels1) {
                ListInfoItem district = new ListInfoItem();
                district.isSelect = false;
                district.value1 = hll;
                items.add(district);
            }
            allitems.addAll(items);

        }
        // The new list replaces the old one before onItemsLoaded, so listeners receive the list
        // that later selections index into.
        this.topItems = allitems;
        if (listener != null)
            listener.onItemsLoaded(topItems);
    }

    /**
     * For type 0 the name is matched against district names across all areas, and the first match
     * sets both indexes, marks both entries, adopts that area's districts and notifies. Other
     * types match top entries by value1. A name that matches nothing falls through to
     * selectTopIndex(0), which does nothing when entry 0 is already selected.
     */
    public void selectByName(String regionname) {
        if (selectType == 0) {
            int len = topItems.size();
            for (int i=0; i < len; i++) {
                ListInfoItem topItem = topItems.get(i);
                if (topItem.subItems != null) {
                    int sublen = topItem.subItems.size();
                    for (int j=0; j<sublen; j++) {
                        ListInfoItem subItem = topItem.subItems.get(j);
                        if (subItem.value1.equals(regionname)) {
                            topIndex = i;
                            subIndex = j;
                            topItem.isSelect = true;
                            subItem.isSelect = true;
                            subItems = topItem.subItems;
                            if (listener != null) {
                                listener.onDataChanged();
                                listener.onRightItemsLoaded(subItems);
                            }
                            return;
                        }
                    }
                }
            }
        } else {
            int len = topItems.size();
            for (int i=0; i<len; i++) {
                ListInfoItem item = topItems.get(i);
                if (item.value1.equals(regionname)) {
                    topIndex = i;
                    item.isSelect = true;
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                    return;
                }
            }
        }
        /* if none selected, select item at index 0 */
        selectTopIndex(0);
    }
}
