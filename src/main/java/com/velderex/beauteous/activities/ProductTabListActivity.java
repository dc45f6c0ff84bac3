/*
 * Shows a tabbed product list whose tab data comes from a network request. onCreate configures the
 * header, then reads the item id and starting tab index from the intent. When the network is
 * available it runs an ApiRequest for that item's tab URL through CacheHelper; otherwise it shows
 * a toast. The static showTabFragment reuses or builds the tab fragment from tabIndex and
 * tabItems, points the back button at it and puts it in the container.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.ProductTabItemObject;
import com.velderex.beauteous.fragments.ProductTabFragment;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.utils.AppUtils;

import java.util.ArrayList;

public class ProductTabListActivity extends BaseActivity {

    private long productTabItemId;
    int tabIndex;
    /**
     * A newly created ProductTabFragment receives whatever this list holds at the moment
     * showTabFragment runs.
     */
    ArrayList<ProductTabItemObject> tabItems = new ArrayList<ProductTabItemObject>();
    HeaderBar headerBar;

    static void showTabFragment(ProductTabListActivity activity) {
        ProductTabFragment fragment = (ProductTabFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProductTabFragment.fragmentTag());
        // Looking the fragment up by tag reuses an existing instance, for example after
        // recreation; only a missing fragment is built from the current index and items.
        if (fragment == null) {
            fragment = ProductTabFragment.newInstance(activity.tabIndex, activity.tabItems);
        }
        activity.headerBar.setBackListener(new TabFragmentListener(activity, fragment));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, ProductTabFragment.fragmentTag())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_tab);
        headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
        headerBar.showRightButton();
        headerBar.setTitle(R.string.my_habbit_note_tab);
        headerBar.reset();
        headerBar.showTitleBar();
        headerBar.showBackButton();
        headerBar.showRightText();
        headerBar.clearRightButton();
        headerBar.setBackIcon(R.drawable.btn_back_selector);
        headerBar.setBackListener(new TabBackListener(this));
        Intent intent = getIntent();
        // With a null intent nothing is requested and only the header is shown.
        if (intent != null) {
            productTabItemId = intent.getLongExtra("key_product_tab_item_id", 0);
            tabIndex = intent.getIntExtra("key_product_tab_index", 0);
            // No request is queued offline, so the tab fragment is never shown on that path.
            if (AppUtils.isNetworkAvailable(this)) {
                ApiRequest request = new ApiRequest(this, ApiUrls.getProductTabUrl(productTabItemId),
                        new TabSuccessListener(this), new TabErrorListener(this));
                CacheHelper.execute(request);
            } else {
                showToast(R.string.error_has_not_network);
            }
        }
    }
}
