/*
 * Drives a commodity detail page from a list of GridLayoutItem. Each item's getType picks the
 * layout and holder in onCreateViewHolder and the ProductItemBinder method in onBindViewHolder.
 * Type 14 rows are created and bound by ItemViewFactory instead. Binding only happens while an
 * item's isNeedRefresh flag is true; types 3 and 0 clear the flag after binding, so later binds of
 * those positions skip the work, while the other types rebind every time. The stockInfo passed to
 * setStockInfo feeds types 1 and 2, and one click listener is shared by the binder and the
 * factory.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.holder.feed.ArticleViewHolder;
import com.velderex.beauteous.datamodels.ecommerce.StockInfoObject;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import log.Logger;

public class OrderListAdapter2 extends RecyclerView.Adapter {
    private Context context;
    ArrayList<GridLayoutItem> items;

    /**
     * Display size in pixels, measured once; the binder receives the same Point, and the blank
     * header height is derived from its width.
     */
    protected Point screenSize;
    private ProductItemBinder cellBinder;
    private StockInfoObject stockInfo;
    private ItemViewFactory viewFactory;

    /**
     * The items list is kept by reference, not copied, so later edits to it by the caller show up
     * in the adapter.
     */
    public OrderListAdapter2(Context context, ArrayList<GridLayoutItem> items) {
        this.context = context;
        this.items = items;
        screenSize = new Point();
        ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
        cellBinder = new ProductItemBinder(context, screenSize);

        viewFactory = new ItemViewFactory(context);
    }

    /**
     * Read when rows of type 1 and 2 are bound. It does not trigger a refresh, so it should be set
     * before those rows bind.
     */
    public void setStockInfo(StockInfoObject stockInfo) {
        this.stockInfo = stockInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch(viewType) {
            case 4:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_hospital_info, parent, false);
                holder = new HomeViewHolder(view);
                break;
            case 9:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_item_info_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case 0:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_blank_headview, parent, false);
                holder = new SimpleViewHolder(view);
                break;
            case 6:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_doctor_item, parent, false);
                holder = new HomeCardViewHolder(view);
                break;
            case 7:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_doctor_expand, parent, false);
                holder = new IconTextViewHolder(view);
                break;
            case 3:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_project_comment, parent, false);
                holder = new DetailViewHolder(view);
                break;
            case 1:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_top_info, parent, false);
                holder = new CommodityCardHolder(view);
                break;
            case 2:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_sevice_promotion, parent, false);
                holder = new FlowViewHolder2(view);
                break;
            case 11:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_richtext_see_whole, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 12:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_buy_know, parent, false);
                holder = new FlowViewHolder(view);
                break;
            case 5:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_doctor_top_title, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case 13:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_recommond_top, parent, false);
                holder = new ContainerViewHolder(view);
                break;
            case 10:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_product_question, parent, false);
                holder = new RichContentHolder(view);
                break;
            case 8:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_blank_tab_view, parent, false);
                holder = new PlaceholderViewHolder2(view);
                break;
            case 15:
                view = Logger.inflate(parent, R.layout.item_blank_10dp_view, parent, false);
                holder = new BlankViewHolder(view);
                break;
            case 17:
                view = Logger.inflate(parent, R.layout.item_commodity_white_20_dp, parent, false);
                holder = new BlankViewHolder2(view);
                break;
            case 16:
                view = Logger.inflate(parent, R.layout.item_commodity_detail_foot_no_more, parent, false);
                holder = new PlaceholderViewHolder2(view);
                break;
            case 14:
                holder = viewFactory.createViewHolder(null, parent);
                break;

            default:
                break;
        }
        return holder;
    }

    /**
     * Passes the id on to the binder's itemId field.
     */
    public void setItemId(long itemId) {
        if (cellBinder != null) {
            cellBinder.itemId = itemId;
        }
    }
    /**
     * Replaces the list without notifying RecyclerView, so the caller must request the refresh.
     */
    public void setItems(ArrayList<GridLayoutItem> items) {
        this.items = items;
    }

    /**
     * The same listener goes to both the binder and the factory, so type 14 rows and binder rows
     * report to one handler.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        cellBinder.clickListener = listener;
        viewFactory.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the other methods are not called for positions.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The refresh flag is read before the switch, and a false flag skips binding for every
        // type. The holder then keeps whatever it showed before.
        int type = items.get(position).getType();
        Boolean isNeedRefresh = items.get(position).getIsNeedRefresh();
        if (!isNeedRefresh) {
            return;
        }

        switch (type) {
            case 3:
                cellBinder.bindCases((DetailViewHolder)holder, items.get(position));
                // Sets the flag to false, since isNeedRefresh must be true to get here, so this
                // case binds once per item until the flag is set again.
                items.get(position).setIsNeedRefresh(!isNeedRefresh);
                break;
            case 1:

                CommodityCardHolder commodityHolder = (CommodityCardHolder) holder;
                GridLayoutItem item = items.get(position);
                cellBinder.bindPurchaseInfo(commodityHolder, item, stockInfo);
                break;
            case 2:
                cellBinder.bindServicesAndFavors((FlowViewHolder2)holder, items.get(position), stockInfo);
                break;
            case 4:
                cellBinder.bindHospital((HomeViewHolder)holder, items.get(position));
                break;
            case 6:
                cellBinder.bindDoctor((HomeCardViewHolder)holder, items.get(position));
                break;
            case 7:
                cellBinder.bindDoctorList((IconTextViewHolder)holder, items.get(position));
                break;
            case 9:
                cellBinder.bindText((TitleViewHolder)holder, items.get(position));
                break;
            case 10:
                cellBinder.bindPicture((RichContentHolder)holder, items.get(position));
                break;
            case 11:
                cellBinder.bindTitle((HeaderViewHolder)holder, items.get(position));
                break;
            case 12:
                cellBinder.bindBuyKnow((FlowViewHolder)holder, items.get(position));
                break;
            case 13:
                cellBinder.bindMore((ContainerViewHolder)holder);
                break;
            case 0:
                if (isNeedRefresh) {
                    SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
                    // height keeps a 750:560 ratio to the screen width
                    int width = 750;
                    // Keeps a 560:750 height-to-width ratio. Multiplying before dividing avoids
                    // integer truncation; for example, 1080 * 560 / 750 = 806.
                    int height = screenSize.x * 560 / width;

                    ViewGroup.LayoutParams params = simpleHolder.contentView.getLayoutParams();
                    // Only changes the existing params object; when the view has none, the height
                    // stays as inflated.
                    if (params != null)
                        params.height = height;

                    items.get(position).setIsNeedRefresh(!isNeedRefresh);
                }
                break;
            case 14:
                // Position and total count go to the factory along with the item.
                viewFactory.bindViewHolder((ArticleViewHolder)holder, items.get(position), position, getItemCount());
                break;
            default:
                break;
        }
    }
}
