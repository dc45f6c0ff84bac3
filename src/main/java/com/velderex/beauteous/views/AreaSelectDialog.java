/*
 * Two-column picker for a province and then a city, filled from the area map that
 * HomeDataController.getAreaInfo2 returns. The constructor puts the map's keys into the left list.
 * It also wires the cancel, confirm and list click handlers, each of which receives this dialog,
 * and the province handler also gets the map. Those handlers work through the package-visible
 * fields: cities, the selected indexes, the adapters and listener. The three-argument constructor
 * only stores a previous province and city, so restoreSelection must be called afterwards to fill
 * the city list and mark both rows.
 */
package com.velderex.beauteous.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.StringChoiceAdapter;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.AreaInfoObject;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AreaSelectDialog extends Dialog {

    private View contentView;
    private ListView provinceList;
    private ListView cityList;
    /**
     * Backing list of provinceAdapter; it holds the area map's keys in the order the key set
     * iterates them.
     */
    ArrayList<String> provinces = new ArrayList<String>();
    /**
     * Backing list of cityAdapter; it starts empty and restoreSelection refills it in place rather
     * than replacing it.
     */
    ArrayList<String> cities = new ArrayList<String>();
    /**
     * -1 means nothing is chosen; restoreSelection sets these from indexOf, which also gives -1
     * when a name is absent.
     */
    int selectedProvinceIndex = -1;
    int selectedCityIndex = -1;
    StringChoiceAdapter provinceAdapter;
    StringChoiceAdapter cityAdapter;
    /**
     * Set directly by callers, since the class has no setter for it.
     */
    public OnAreaSelectedListener listener;


    /**
     * Previous choice passed to the three-argument constructor; restoreSelection does nothing
     * unless both are non-empty.
     */
    String selectedProvince;
    String selectedCity;

    public AreaSelectDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the layout params given to setContentView below decide
        // its size.
        contentView = getLayoutInflater().inflate(R.layout.dialog_select_area, null);
        provinceList =  (ListView)contentView.findViewById(R.id.list_provice);
        cityList =  (ListView)contentView.findViewById(R.id.list_city);

        TextView cancelView = (TextView)contentView.findViewById(R.id.pickcitycancle);
        TextView confirmView = (TextView)contentView.findViewById(R.id.pickcityconfirm);
        cancelView.setOnClickListener(new DismissClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        Context ctx = getContext();
        AreaInfoObject areaInfoObject = HomeDataController.getAreaInfo2(ctx);
        // With no area data the dialog dismisses at once and leaves the adapters and list
        // listeners unset, but the window setup below still runs.
        if (areaInfoObject == null) {
            dismiss();
        }
        else {
            HashMap<String, ArrayList<String>> areaMap = areaInfoObject.getAreaInfo();
            Set<String> keys = areaMap.keySet();
            // Only the keys become provinces; the city lists stay in areaMap, which is handed to
            // the province click handler.
            provinces.addAll(keys);

            provinceAdapter = new StringChoiceAdapter(ctx, provinces);
            cityAdapter = new StringChoiceAdapter(ctx, cities);

            provinceList.setAdapter(provinceAdapter);
            provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            cityList.setAdapter(cityAdapter);
            cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            provinceList.setOnItemClickListener(new CategoryItemClickListener(this, areaMap));
            cityList.setOnItemClickListener(new SecondLevelItemClickListener(this));

        }


        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        window.setWindowAnimations(R.style.dialog_up_down_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the full display height read just above, while x stays 0.
        wl.y = size.y;
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window right away.
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Any exception from the framework call is printed and swallowed rather than passed to the
        // caller; show below does the same.
        try {
            super.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreSelection() {
        // Both saved names are needed, and TextUtils.isEmpty treats null and empty alike, so
        // either one missing skips the restore.
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedCity)) {
            return;
        }


        Context ctx = getContext();
        // Reads the area data again instead of keeping the constructor's map; if it is now null
        // the dialog dismisses.
        AreaInfoObject areaInfoObject = HomeDataController.getAreaInfo2(ctx);
        if (areaInfoObject == null) {
            dismiss();
        }
        else {
            HashMap<String, ArrayList<String>> areaMap = areaInfoObject.getAreaInfo();
            ArrayList<String> cityNames = areaMap.get(selectedProvince);
            // If the saved province has no entry, the city list keeps its current contents.
            if (cityNames != null) {
                cities.clear();
                cities.addAll(cityNames);
            }

            selectedProvinceIndex = provinces.indexOf(selectedProvince);
            // Example: a saved province at position 3 gets row 3 marked and scrolled so it sits 40
            // dp below the list top.
            if (selectedProvinceIndex != -1 && selectedProvinceIndex < provinces.size()) {
                provinceAdapter.setSelectedPosition(selectedProvinceIndex);
                provinceList.setSelectionFromTop(selectedProvinceIndex, SystemUtils2.dpToPx(getContext(), 40));

                // The city is looked up only after the province matched, so a city is never
                // restored on its own.
                selectedCityIndex = cities.indexOf(selectedCity);

                if (selectedCityIndex != -1 && selectedCityIndex < cities.size()) {
                    cityAdapter.setSelectedPosition(selectedCityIndex);
                    cityList.setSelectionFromTop(selectedCityIndex, SystemUtils2.dpToPx(getContext(), 40));
                }
            }
        }
    }

    /**
     * Runs the one-argument constructor first, so the lists and data are loaded before the saved
     * names are stored.
     */
    public AreaSelectDialog(Context context, String province, String city) {
        this(context);
        selectedProvince = province;
        selectedCity = city;
    }


    /**
     * Callback that receives the chosen province and city; nothing in this class invokes it.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String province, String city);
    }
}
