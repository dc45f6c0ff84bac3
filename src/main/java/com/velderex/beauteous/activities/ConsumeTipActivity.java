/*
 * Shows a commodity's purchase notice together with a list of service terms. The commodity comes
 * from the "commodity" extra, and without it the screen closes. The service list is parsed from
 * JSON cached in the "ecommerce_sp" preferences. When nothing is cached, it falls back to the
 * bundled "stockService" asset. Each service becomes an inflated row showing its title and
 * description.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityServiceObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityServices;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.response.MDLInfoResponse;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ConsumeTipActivity extends BaseActivity {

    protected void showServiceTips(String goodTips) {
        ItemViewHolder headerBar =
                new ItemViewHolder(findViewById(R.id.relative_header_bar));
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        headerBar.showHeaderTextRes(R.string.consume_tip_title);
        // The cached JSON holds a CommodityServices object directly; a null default sends the code
        // to the asset fallback.
        String json = getSharedPreferences("ecommerce_sp", Context.MODE_PRIVATE)
                .getString("KEY_COMMODITY_SERVICE_DATA", null);
        MDLInfoResponse infoResponse;
        CommodityServices servicesObj = null;
        if (TextUtils.isEmpty(json)) {
            // The asset wraps the services in a response object, so they are reached through
            // getObj().getStockService() instead of parsed directly.
            json = AppUtils.readAssetFile("stockService", this);
            infoResponse = com.velderex.beauteous.json.AppUtils.fromJson(json, MDLInfoResponse.class);
            servicesObj = infoResponse.getObj().getStockService();
        } else {
            servicesObj = com.velderex.beauteous.json.AppUtils.fromJson(json, CommodityServices.class);
        }
        // If no services could be obtained from either source, the screen closes.
        if (servicesObj == null) {
            finish();
        } else {
            LinearLayout layout
                    = (LinearLayout) findViewById(R.id.linear_container);
            layout.setVisibility(View.VISIBLE);
            // The scroll view is hidden and the linear container shown, so the notice and rows
            // appear in the container.
            findViewById(R.id.scrollview).setVisibility(View.GONE);
            ArrayList<CommodityServiceObject> tips = servicesObj.getData();
            ((TextView) findViewById(R.id.text_content)).setText(goodTips);
            findViewById(R.id.image_arrow).setVisibility(View.GONE);
            for (int i = 0, count = tips.size(); i < count; i++) {
                CommodityServiceObject item = tips.get(i);
                // With a null parent the row's root layout attributes are ignored, and addView
                // then gives it default LinearLayout params.
                View view = LayoutInflater.from(this).inflate(R.layout.item_ec_commodity_service_info_new, null);
                TextView textTitle = (TextView) view.findViewById(R.id.text_title);
                TextView textContent = (TextView) view.findViewById(R.id.text_content);
                textTitle.setText(item.getTitle());
                textContent.setText(item.getDesc());
                layout.addView(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommodityObject goodItem
                = (CommodityObject) getIntent()
                .getSerializableExtra("commodity");
        if (goodItem == null) {
            finish();
        } else {
            setContentView(R.layout.activity_consume_tip);
            showServiceTips(goodItem.getNotice());
        }
    }
}
