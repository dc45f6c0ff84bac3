/*
 * Holds the cover, title, hospital and price views of a commodity card, found by id in bind.
 * bindCommodity keeps the bound commodity's hash in titleText's tag to skip repeated binding.
 */
package com.velderex.beauteous.article.list;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

/**
 * Holder of {@link com.velderex.beauteous.datamodels.ecommerce.CommodityObject}
 */
class CommodityHolder extends BaseCardHolder {
    View container;
    MDLDraweeView coverImage;
    TextView titleText;
    TextView hospitalText;
    TextView priceText;

    public CommodityHolder(View view) {
        super(view);
    }

    @Override
    protected void bind(View view) {
        container = view.findViewById(R.id.container);
        coverImage = (MDLDraweeView) view.findViewById(R.id.image);
        titleText = (TextView) view.findViewById(R.id.text_title);
        // hospitalText is the sub-title view, filled with the hospital name or empty text.
        hospitalText = (TextView) view.findViewById(R.id.text_sub_title);
        priceText = (TextView) view.findViewById(R.id.text_price);
    }
}
