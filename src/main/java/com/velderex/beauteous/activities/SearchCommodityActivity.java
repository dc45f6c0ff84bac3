/*
 * Shows product search results filtered by four tabs: area, effect, sort and an extra filter. Each
 * tab view carries an ActionTag whose value is the ListInfoItem currently chosen for it;
 * buildParams reads those items and turns them into the request map that the result list fragment
 * uses. Tapping a tab opens a DropSelectFragment2 picker over a dimmed overlay. Choosing an entry
 * updates the tab's item, closes the picker and reloads the results with the new parameters.
 * SearchFilterPresenter loads cities, effects and filters and calls back through the
 * SearchFilterView methods implemented here. onCreate must run setupFilters before building the
 * fragment arguments, because that method creates the input and the tab tags that buildParams
 * reads.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.SearchTagHelper;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.fragments.DropSelectFragment2;
import com.velderex.beauteous.fragments.EmptyTipListFragment;
import com.velderex.beauteous.presenter.SearchFilterPresenter;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

/*
 * 商品搜索
 */
public class SearchCommodityActivity extends BaseActivity implements SearchFilterPresenter.SearchFilterView {

    private ViewGroup areaTag;
    private ViewGroup effectTag;
    private ViewGroup sortTag;
    private ViewGroup filterTag;
    private TextView areaText;
    private TextView effectText;
    private TextView sortText;
    private TextView filterText;
    private ImageView areaArrow;
    private ImageView effectArrow;
    private ImageView sortArrow;
    private ImageView filterArrow;
    private View areaPanel;
    private View effectPanel;
    private View sortPanel;
    private View filterPanel;
    private View overlayView;
    public SearchMapObject searchParams;
    private String keyword = "";

    /**
     * These four items start as the tag values set in setupFilters; the area, sort and effect tags
     * may later point at items chosen in the picker instead.
     */
    private ListInfoItem areaItem = new ListInfoItem();
    private ListInfoItem sortItem = new ListInfoItem();
    private ListInfoItem effectItem = new ListInfoItem();
    private ListInfoItem filterItem = new ListInfoItem();

    /**
     * True while a picker is open; onBackPressed and the tab click handler use it to close instead
     * of leaving or reopening.
     */
    boolean pickerVisible = false;
    /**
     * Tab type of the open or last opened picker (0 area, 1 effect, 2 sort, 3 filter); -1 until
     * the first tab click.
     */
    int selectedType = -1;
    int previousType = -1;
    SearchFilterPresenter dataProvider;
    EditText keywordInput;
    EmptyTipListFragment resultFragment;
    private List<String> searchHistory = new ArrayList<>();
    ImageView clearButton;
    DropSelectFragment2 pickerFragment;
    /**
     * Keeps the page event to one send per activity instance.
     */
    private boolean statsSent = false;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        // The presenter has to exist first, since readIntentForm decides which layout is inflated.
        if (dataProvider == null) {
            dataProvider = new SearchFilterPresenter(this.getApplicationContext());
            dataProvider.setFilterView(this);
        }
        searchParams = (SearchMapObject) getIntent().getSerializableExtra("search_map_key");

        dataProvider.readIntentForm(getIntent());
        // formWhere 0 uses activity_search_filter and any other value uses
        // activity_search_filter2; both must provide every id looked up below.
        if (dataProvider.formWhere == 0) {
            setContentView(R.layout.activity_search_filter);
        } else {
            setContentView(R.layout.activity_search_filter2);
        }

        if(!statsSent){
            AnalyticsHelper.trackEvent(this,
                "MGsearch_list");
            statsSent=true;
        }
        List<String> list = SearchTagHelper.loadHistory(getActivityContext());
        // The stored history is copied into the working list so saveSearchHistory can reorder it
        // and write it back.
        if (list != null) searchHistory.addAll(list);
        setupFilters();
        dataProvider.requestEffects();
        // Filter options are requested at start only when the intent already carries a filter
        // value.
        if (searchParams != null && !TextUtils.isEmpty(searchParams.getFilter())) {
            dataProvider.loadFilters(false);
        }

        resultFragment = new EmptyTipListFragment();
        resultFragment.setEmptyClickListener(new SearchCommodityListCallback(SearchCommodityActivity.this));

        // The fragment gets request type 3, the current keyword, the stock search URL and the
        // parameters from the tabs as restored in setupFilters.
        String requestUrl = ApiUrls.ShopApiUrls.getStockSearchUrl();

        Bundle connectArgs = new Bundle();
        connectArgs.putInt("request_type_key",
            3);
        connectArgs.putString("search_tag_key",
            keywordInput.getText().toString());
        connectArgs.putString("get_url_key", requestUrl);
        HashMap<String, String> params = buildParams();
        connectArgs.putSerializable("map_params_key", params);
        resultFragment.setArguments(connectArgs);
        // The results fragment is added 300 ms later by a runnable posted on the input view;
        // showEffectItems relies on this delay when it checks isAdded.
        keywordInput.postDelayed(new SearchCommodityShowFragmentRunnable(this), 300);
    }

    /**
     * Builds the query from the tab items. For example, a sort item with id 2 and an effect item
     * with parent 5 and id 0 give {sort=2, effectId=5}, plus province and city when the chosen
     * province is not the all-country label.
     */
    final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String curProvince = this.appContext.getString(R.string.all_country);
        if (!curProvince.equals(dataProvider.getSelectedProvince())) {
            // Province and city are URL-encoded before they go into the map and are added only
            // together.
            params.put("province", DeviceInfoUtils.urlEncode(dataProvider.getSelectedProvince()));
            params.put("city", DeviceInfoUtils.urlEncode(dataProvider.getSelectedCity()));
        }
        ActionTag tag = (ActionTag) sortTag.getTag();
        ListInfoItem sortItem = (ListInfoItem) tag.getValue();
        if (sortItem != null) {
            // A sort id of -1 means no sort was chosen, so the key is left out.
            if (sortItem.getId() != -1L) {
                params.put("sort", String.valueOf(sortItem.getId()));
            }
        }

        tag = (ActionTag) effectTag.getTag();
        ListInfoItem effectItem = (ListInfoItem) tag.getValue();
        if (effectItem != null) {
            // A parent id of 0 and an item id of 0 are each treated as unset and omitted
            // separately.
            if (effectItem.getParentId() != 0) {
                params.put("effectId", String.valueOf(effectItem.getParentId()));
            }
            if (effectItem.getId() != 0) {
                params.put("itemId", String.valueOf(effectItem.getId()));
            }
        }
        tag = (ActionTag) filterTag.getTag();
        ListInfoItem filterItem = (ListInfoItem) tag.getValue();
        // value1 holds the selected filter ids joined with commas, as built in pickerCallback.
        if (filterItem != null && !TextUtils.isEmpty(filterItem.value1)) {
            params.put("filter", filterItem.value1);
        }
        return params;
    }

    protected void showSelectedPanel() {
        // Shows the panel for the current tab type; -1 or any other value shows none.
        switch (selectedType) {
        case 0:
            areaPanel.setVisibility(View.VISIBLE);
            break;
        case 1:
            effectPanel.setVisibility(View.VISIBLE);
            break;
        case 2:
            sortPanel.setVisibility(View.VISIBLE);
            break;
        case 3:
            filterPanel.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first; only a second back leaves the screen.
        if (pickerVisible) {
            hidePicker();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void clearSelection() {
        // The filter label uses the highlight colour while any filter id is stored and black
        // otherwise.
        boolean highlighted = !TextUtils.isEmpty(filterItem.value1);
        filterText.setTextColor(highlighted ? 0xffe8714f : 0xff000000);
    }

    protected void hidePicker() {
        this.hideAllPanels();
        // Fades the overlay out over 250 ms and makes it invisible only after the fade ends, so it
        // stops taking taps.
        overlayView.animate().alpha(0f).setDuration(250).setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlayView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        pickerVisible = false;
        if (pickerFragment != null) {
            // Dropping the reference means the next showPicker builds a new fragment with the new
            // tab's items.
            pickerFragment.dismiss();
            pickerFragment = null;
        }
        // All four arrows reset, since any tab may have been the open one.
        areaArrow.animate().rotation(0);
        sortArrow.animate().rotation(0);
        effectArrow.animate().rotation(0);
        filterArrow.animate().rotation(0);
    }

    protected void initViews() {
        areaTag = (ViewGroup) findViewById(R.id.area_container);
        effectTag = (ViewGroup) findViewById(R.id.effect_container);
        sortTag = (ViewGroup) findViewById(R.id.sort_container);
        filterTag = (ViewGroup) findViewById(R.id.filter_container);

        areaText = (TextView) findViewById(R.id.area_text);
        effectText = (TextView) findViewById(R.id.effect_text);
        sortText = (TextView) findViewById(R.id.sort_text);
        filterText = (TextView) findViewById(R.id.filter_text);

        areaArrow = (ImageView) findViewById(R.id.area_arrow);
        effectArrow = (ImageView) findViewById(R.id.effect_arrow);
        sortArrow = (ImageView) findViewById(R.id.sort_arrow);
        filterArrow = (ImageView) findViewById(R.id.filter_arrow);

        areaPanel = findViewById(R.id.area_panel);
        effectPanel = findViewById(R.id.effect_panel);
        sortPanel = findViewById(R.id.sort_panel);
        filterPanel = findViewById(R.id.filter_panel);
        overlayView = findViewById(R.id.overlay_view);
        // A tap on the dimmed area closes the picker only while its fragment is on screen.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerFragment != null && pickerFragment.isVisible()) {
                    hidePicker();
                }
            }
        });
    }

    protected void hideAllPanels() {
        areaPanel.setVisibility(View.INVISIBLE);
        effectPanel.setVisibility(View.INVISIBLE);
        sortPanel.setVisibility(View.INVISIBLE);
        filterPanel.setVisibility(View.INVISIBLE);
    }

    protected void setupFilters() {
        // Input and clear button are wired before initViews so the tab views are ready before the
        // intent values are applied to them.
        ImageView btnBack = (ImageView) findViewById(R.id.ibtn_back);
        btnBack.setOnClickListener(new SearchCommodityBackClickListener(this));
        keywordInput = (EditText) findViewById(R.id.search_input);
        keywordInput.setOnEditorActionListener(new SearchCommodityEditorActionListener(this));
        keywordInput.setOnClickListener(new SearchCommodityRefreshClickListener(SearchCommodityActivity.this));
        keywordInput.addTextChangedListener(new SearchCommodityTextWatcher(this));
        clearButton = (ImageView) findViewById(R.id.search_clear_btn);
        clearButton.setOnClickListener(new SearchCommodityClearClickListener(
            SearchCommodityActivity.this));

        initViews();
        View headerView = findViewById(R.id.main_content);
        // Any touch down on the content hides the keyboard; returning false leaves the event
        // unconsumed, so children still handle it.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    InputViewUtils.hideKeyboard(getActivityContext(), findViewById(R.id.main_content));
                }
                return false;
            }
        });
        dataProvider.locateCurrentCity();
        // Values from the launching intent restore the tabs, so a search reopened with these
        // values starts with the same filters.
        if (searchParams != null) {
            keyword = searchParams.getKey();
            // A keyword that arrives from the intent is also saved to history.
            if (!TextUtils.isEmpty(keyword)) saveSearchHistory(keyword);
            keywordInput.setText(keyword);
            long effectId = searchParams.getEffectId();
            long itemId = searchParams.getItemId();
            long sort = searchParams.getSort();
            String filter = searchParams.getFilter();
            String province = searchParams.getProvince();
            String city = searchParams.getCity();
            if (!TextUtils.isEmpty(province)) {
                dataProvider.setSelectedProvince(province);
                dataProvider.setSelectedCity(city);
            }
            // The effect pair is restored only when a parent is given; showEffectItems later
            // checks it against the loaded effect list.
            if (effectId != 0) {
                effectItem.parentId = effectId;
                effectItem.id = itemId;
            }
            if (sort != -1) {
                sortItem.id = sort;
                // Maps the sort id to its label: 0 comprehensive, 2 price, 3 sales, any other id
                // an empty label; e.g. sort 3 shows the sales label.
                sortItem.value1 = sort == 0 ? appContext.getString(R.string.sort_comprehensive)
                        : (sort == 2 ? appContext.getString(R.string.sort_price) : (sort == 3 ? appContext
                                .getString(R.string.sort_sales) : ""));
            }
            if (!TextUtils.isEmpty(filter)) {
                // The filter string is parsed as an integer id and also kept as text in value1,
                // which buildParams sends as is.
                filterItem.id = Integer.valueOf(filter);
                filterItem.value1 = String.valueOf(filter);
            }
        }
        // Runs even without intent values, so the input then holds an empty keyword.
        keywordInput.setText(keyword);
        if(!TextUtils.isEmpty(keyword)){
            keywordInput.setSelection(keyword.length());
        }
        areaItem.setValue1(dataProvider.getSelectedCity());
        areaItem.setValue2(dataProvider.getSelectedProvince());
        // action types: 0 area, 1 effect, 2 sort, 3 filter
        areaTag.setTag(new ActionTag(0, -1, areaItem));
        effectTag.setTag(new ActionTag(1, -1, effectItem));
        sortTag.setTag(new ActionTag(2, -1, sortItem));
        filterTag.setTag(new ActionTag(3, -1, filterItem));
        areaText.setText(dataProvider.resolveCityName());
        // The sort label is set only for non-zero ids, so id 0 keeps the layout's own text.
        if(sortItem.id!=0)
            sortText.setText(sortItem.value1);
        areaTag.setOnClickListener(filterClickListener);
        effectTag.setOnClickListener(filterClickListener);
        sortTag.setOnClickListener(filterClickListener);
        filterTag.setOnClickListener(filterClickListener);
    }

    protected void showOverlay() {
        overlayView.animate().alpha(1f).setDuration(250).setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                overlayView.setVisibility(View.VISIBLE);
                overlayView.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    private SafeClickListener filterClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Views without an ActionTag are ignored.
            Object tag = v.getTag();
            if (tag == null || !(tag instanceof ActionTag)) return;
            ImageView targetArrow = null;
            int currentType = -1;
            ArrayList<ListInfoItem> items = null;
            ActionTag actionTag = (ActionTag) tag;
            ListInfoItem currentItem = (ListInfoItem) actionTag.getValue();
            // Picker style passed to DropSelectFragment2: 2 for area, 3 for filter and 0 for sort.
            int styleType = 0;
            switch (actionTag.getmActionType()) {
            case 0: {
                items = dataProvider.buildAreaItems();
                targetArrow = areaArrow;
                currentType = 0;
                styleType = 2;
                break;
            }

            case 2: {
                items = dataProvider.buildFormTypeItems();
                targetArrow = sortArrow;
                currentType = 2;
                break;
            }
            case 1: {
                targetArrow = effectArrow;
                currentType = 1;
                break;
            }
            case 3: {
                targetArrow = filterArrow;
                currentType = 3;
                styleType = 3;
                break;
            }
            }
            // previousType keeps the last tab so a repeated tap on the same open tab can be
            // detected below.
            previousType = selectedType;
            selectedType = currentType;
            InputViewUtils.hideKeyboard(appContext, keywordInput);
            // a second click on the open filter only closes it
            if ((previousType == selectedType) && pickerVisible) {
                hidePicker();
                return;
            }
            // Closes any other open picker before opening the new one; hidePicker also resets all
            // arrows.
            hidePicker();

            String statsEvent = "";
            if(!TextUtils.isEmpty(statsEvent)){
                AnalyticsHelper.trackEvent(appContext, statsEvent);
            }

            // Effect uses the list the presenter already loaded, and filter asks the presenter,
            // which answers through showFilterItems; those two rotate their arrows there, and area
            // and sort open directly here.
            if (actionTag.getmActionType() == 1) {
                showEffectOptions(dataProvider.getEffectItems());
            } else if (actionTag.getmActionType() == 3) {
                dataProvider.loadFilters(true);
            } else {
                showPicker(styleType, currentItem, items);
                targetArrow.animate().rotation(180);
            }
        }

    };

    private DropSelectFragment2.SelectListener pickerCallback = new DropSelectFragment2.SelectListener() {

        @Override
        public void onSelect(ArrayList<ListInfoItem> subItems, ListInfoItem item) {
            // Area choice: if the city changed, the effect tab resets to its default label with
            // ids 0 and effects are requested again.
            if (selectedType == 0) {
                ActionTag tag = (ActionTag) effectTag.getTag();
                ListInfoItem effectItem = (ListInfoItem) tag.getValue();
                boolean changed = !dataProvider.getSelectedCity().equals(item.value1);
                dataProvider.setSelectedCity(item.value1);
                dataProvider.setSelectedProvince(item.value2);
                if (changed) {
                    effectItem.parentId = 0;
                    effectItem.id = 0;
                    effectItem.value1 = appContext.getString(R.string.expert_support_treatment);
                    effectText.setText(effectItem.value1);
                    dataProvider.requestEffects();
                }
            } else if (selectedType == 3) {
                ActionTag tag = (ActionTag) filterTag.getTag();
                ListInfoItem filterItem = (ListInfoItem) tag.getValue();
                // Joins the ids of checked sub-items with commas, e.g. checked ids 3 and 7 give
                // "3,7"; none checked gives an empty string, which buildParams leaves out.
                StringBuffer buf = new StringBuffer();
                for (int j = 0; j < subItems.size(); j++) {
                    ListInfoItem selection = subItems.get(j);
                    if (selection.isSelect) {
                        if (buf.length() > 0) {
                            buf.append(",");
                        }
                        buf.append(selection.id);
                    }
                }
                filterItem.value1 = buf.toString();
                boolean hasSelection = false;
                for (ListInfoItem selection : subItems) {
                    if (selection.isSelect) {
                        hasSelection = true;
                        break;
                    }
                }
                filterText.setTextColor(hasSelection ? 0xffe8714f : 0xff000000);
            }

            // selectedType is not changed by hidePicker, so applySelection still sees the tab that
            // opened the picker.
            hidePicker();
            applySelection(item);
            item.setSelect(true);
            // Every selection reloads the results with parameters rebuilt from all four tabs and
            // the current keyword.
            resultFragment.filterData(buildParams(), keywordInput.getText().toString());
        }

        @Override
        public void onClose() {
            hidePicker();
        }
    };

    @Override
    public void showFilterItems(ArrayList<ListInfoItem> list) {
        // A null or empty list opens nothing, and the filter arrow stays as it is.
        if (list == null || list.isEmpty()) return;
        filterArrow.animate().rotation(180);
        showPicker(3,
            (ListInfoItem) ((ActionTag) filterTag.getTag()).getValue(), list);
    }

    public void showEffectOptions(ArrayList<ListInfoItem> items) {
        if (items == null || items.isEmpty()) return;
        effectArrow.animate().rotation(180);
        showPicker(1,
            (ListInfoItem) ((ActionTag) effectTag.getTag()).getValue(), items);
    }

    @Override
    public boolean isDetached() {
        // Part of the view interface: the presenter is told the view is gone once the activity is
        // finishing.
        return this.isFinishing();
    }

    /**
     * Moves the key to the front, dropping an earlier copy, and stores at most the first 6
     * entries; with 7 entries the oldest is not saved.
     */
    public void saveSearchHistory(String key) {
        if (!TextUtils.isEmpty(key) && searchHistory != null) {
            searchHistory.remove(key);
            searchHistory.add(0, key);
            int size = 6;
            if (searchHistory.size() <= size) size = searchHistory.size();
            SearchTagHelper.saveHistory(getActivityContext(), searchHistory.subList(0, size));
        }
    }

    protected void showPicker(int type, ListInfoItem currentItem, ArrayList<ListInfoItem> items) {
        pickerVisible = true;
        showSelectedPanel();
        showOverlay();
        // The fragment is reused only if one still exists; after hidePicker a new one is built
        // with these items.
        if (pickerFragment == null) {
            pickerFragment = DropSelectFragment2.newInstance(type, currentItem, items);
            pickerFragment.setListener(pickerCallback);
        }
        // The picker goes into the chooseArea container with slide-down animations;
        // commitAllowingStateLoss lets this run after the state is saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.dialog_in_down, R.anim.dialog_out_down)
                .replace(R.id.chooseArea, pickerFragment).commitAllowingStateLoss();
    }

    private void applySelection(ListInfoItem item) {
        if (item == null) return;
        // Only area, sort and effect store the chosen item on their tag; the filter tab keeps its
        // own item, which pickerCallback edits in place.
        switch (selectedType) {
        case 0: {
            areaText.setText(item.value1);
            ((ActionTag) areaTag.getTag()).setValue(item);
            break;
        }
        case 2: {
            sortText.setText(item.value1);
            ((ActionTag) sortTag.getTag()).setValue(item);
            break;
        }
        case 1: {
            // When the all-effect entry is chosen, the tab shows value2 instead of the generic
            // label.
            if(this.appContext.getString(R.string.all_effect).equals(item.value1)){
                effectText.setText(item.value2);
            }else{
                effectText.setText(item.value1);
            }
            ((ActionTag) effectTag.getTag()).setValue(item);
            break;
        }
        }
    }

    @Override
    public void showEffectItems(ArrayList<ListInfoItem> objList) {
        // Matches the effect restored from the intent against the loaded tree: a matching parent
        // and child copy the child's labels and return at once; a matching parent alone shows the
        // parent's label; no matching parent resets both ids to 0.
        ActionTag actionTag = (ActionTag) effectTag.getTag();
        ListInfoItem value = (ListInfoItem) actionTag.getValue();
        if (value != null) {
            // match the selected effect against the loaded effect tree
            boolean found = false;
            for (ListInfoItem data : objList) {
                // A parent id of 0 never matches, so an unset effect always ends with both ids
                // reset.
                if (data.id == value.getParentId() && data.id != 0) {
                    found = true;
                    if (null != data.subItems) {
                        for (ListInfoItem subItem : data.subItems) {
                            if (subItem.id == value.id && subItem.id != 0) {
                                value.value1 = subItem.value1;
                                value.value2 = subItem.value2;
                                found = true;
                                effectText.setText(value.value1);
                                return;
                            }
                        }

                        if(TextUtils.isEmpty("")){
                            value.id = 0;
                        }
                    }
                    effectText.setText(data.value1);
                }
            }
            if (!found) {
                value.parentId = 0;
                value.id = 0;
            }
            // Stores the corrected parameters in the fragment's arguments, which it reads if it is
            // added later.
            if (null != resultFragment && null != resultFragment.getArguments()) {
                Bundle args = resultFragment.getArguments();
                args.putSerializable("map_params_key", buildParams());
                // A reply before the fragment is shown (300 ms) leaves the load to its arguments.
                if (resultFragment.isAdded()) {
                    resultFragment.filterData(buildParams(), keywordInput.getText().toString());
                }
            }
        }
    }
}
