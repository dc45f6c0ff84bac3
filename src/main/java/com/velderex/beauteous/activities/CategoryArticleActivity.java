/*
 * Shows the article list for one area, chosen by the area id and area type extras. onCreate
 * connects an ArticleListLoader to an XListView through the loader's own adapter, then posts the
 * first load so it runs after the list is laid out. The loader reports back through loadListener:
 * a head load fills the header view (cover, title, description and, for collection areas, a grid
 * of tappable labels), other loads end the refresh or show the empty tip, and failures show
 * toasts. The scroll listener asks for the next page once the last row is visible. Article rows
 * and labels share itemClickListener, which tells them apart by their ItemTag.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleAdapter;
import com.velderex.beauteous.adapter.ItemTag;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.AreaObject;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.loader.ArticleListLoader;
import com.velderex.beauteous.loader.ListLoadListener;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.ListScrollListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.view.RoundedImageView;
import com.velderex.beauteous.views.XListView;

import java.util.ArrayList;

/**
 * 分类的文章列表
 */
public class CategoryArticleActivity extends BaseActivity {

    /**
     * areaType is compared against these two values; any other type gets no header view at all.
     */
    final int TYPE_NORMAL = 2;          // 普通文章列表
    final int TYPE_COLLECTION = 1;      // 合辑标签文章列表
	
    HeaderBar headerBar;                // 顶栏
    NoDataTipView tipView;              // 加载失败时的提示
    XListView listView;                 // ListView
    View headerView;                    // ListView的header view
    
    ArticleListLoader articleLoader;    // 文章列表加载管理器类
    ArticleAdapter articleAdapter;      // ListView的文章Adapter
    /**
     * Read from the KEY_AREA_TYPE extra and defaults to 0, which matches neither type constant.
     */
    int areaType = 0 ;                  // 分类类型

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An id of 0 means the extra was absent. The activity then closes before anything is
        // inflated or any loader is created, which is why onDestroy checks the loader for null.
        final long areaId = getIntent().getLongExtra("KEY_AREA_ID", 0L);
        areaType = getIntent().getIntExtra("KEY_AREA_TYPE", 0);
        if (areaId == 0L) {
            finish();
            return ;
        }
        
        setContentView(R.layout.activity_category_articlelist);
        
        // 加载管理器类
        articleLoader = new ArticleListLoader(this, areaId);
        // The listener is attached before any load is started, so the first onLoadStart is not
        // missed.
        articleLoader.setLoadListener(loadListener);
        
        // ListView初始化
        listView = (XListView) findViewById(R.id.list_content);
        listView.setListScrollListener(scrollListener);
        listView.setPullLoadEnable(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        
        // header bar
        final View headerBarView = findViewById(R.id.relative_header_bar);
        headerBar = new HeaderBar(headerBarView);
        headerBar.showLeftButton();
        headerBar.hideRightIcon();
        headerBar.hideRightButton();
        headerBar.hideTitle();
        headerBar.hideLeftText();
        headerBar.showBottomLine();
        headerBar.setLeftButtonImage(R.drawable.btn_back_selector);
        headerBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right button is hidden above, so this runs only if the button is shown again; it
        // opens the search screen with CLEAR_TOP and closes this one.
        headerBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra(K.common.LOCATION_FLAG, Constants.LOCATION_FLAG);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // 数据为空时显示的View
        tipView = (NoDataTipView) findViewById(R.id.tip_view);
        // Stays invisible until a load starts or fails.
        tipView.setVisibility(View.INVISIBLE);
        tipView.setOnClickListener(emptyClickListener);

        // 加载ListView的header view
        if (this.areaType == CategoryArticleActivity.this.TYPE_NORMAL) {
            headerView = LayoutInflater.from(this).inflate(R.layout.item_category_list_normal_header, null);
        } else if (areaType == CategoryArticleActivity.this.TYPE_COLLECTION) {
            headerView = LayoutInflater.from(this).inflate(R.layout.item_category_list_collection_header, null);
        }
        if (headerView != null){
            // Passing false makes the header row unselectable. It stays GONE until head data
            // arrive, so an empty header is never shown.
            listView.addHeaderView(headerView, null, false);
            headerView.setVisibility(View.GONE);
        }
            
        // 文章列表要使用的Adapter使用加载器类来创建
        articleAdapter = articleLoader.getAdapter();
        articleAdapter.setItemClickListener(this.itemClickListener);
        listView.setAdapter(articleAdapter);
        
        listView.initRefreshHeader();
        listView.initLoadFooter();
        // Posting defers the first load until the list is attached and laid out; false requests
        // the first page rather than a next page.
        listView.post(new Runnable() {
            @Override
            public void run() {
                articleLoader.loadData(false);
            }
        });
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// articleLoader is still null when onCreate returned early for a missing area id.
    	if (articleLoader != null) {
    		articleLoader.destroy();
    	}
    }

    // listView 显示加载失败
    protected final void showLoadFailure(final boolean networkException, final boolean firstLoad, final String message){
        // A finishing activity gets no toasts and no view updates.
        if (isFinishing()){
            return;
        }
        // Message priority is a network exception first, then the no-network text when no message
        // is given, otherwise the message itself; the only caller here passes null.
        if (networkException) {
            showToast(R.string.error_network_exception);
        }else if (TextUtils.isEmpty(message)) {
            showToast(R.string.error_has_not_network);
        }else {
            showToast(message);
        }

        // 结束刷新和加载更多
        listView.stopRefresh();
        listView.stopLoadMore();
        // The failure tip (type 2) is shown only when nothing was ever loaded, so a failed refresh
        // keeps the rows already on screen.
        if (firstLoad){
            tipView.showTip(2);
        }
    }

    /**
     * 加载header view
     */
    protected final void renderHeader(AreaObject areaObject){
    	
        // headerView must be non-null here; this is only called for the normal and collection
        // types, the only ones that inflate a header.
        final TextView titleView = (TextView) headerView.findViewById(R.id.text_title);
        final TextView contentView = (TextView) headerView.findViewById(R.id.text_content);
        final RoundedImageView iconView = (RoundedImageView) headerView.findViewById(R.id.image_user_icon);

        // 设置圆角
        if (areaObject.getType() == 2){
            iconView.setCornerRadiusResource(R.dimen.category_normal_header_icon_corner);
        }else if (areaObject.getType() == 1){
            iconView.setCornerRadiusResource(R.dimen.category_label_header_icon_corner);
        }

        titleView.setText(areaObject.getTitle());
        contentView.setText(areaObject.getDesc());
        // The measured width is used both as the image size and as the size requested in the
        // picture URL, keeping the icon square; an unmeasured view yields 0.
        final int size = iconView.getMeasuredWidth();
        iconView.setImageSize(size, size);
        
        // 加载网络的图片
        final PicObject cover = areaObject.getCover();
        // With no cover or an empty URL no request is made, and the icon keeps whatever it already
        // shows.
        if (cover != null && !TextUtils.isEmpty(cover.getUrl())){
            iconView.loadImage(BitmapUtil.getFitSizePicUrl(cover.getUrl(), size), CacheHelper.getImageLoader(this));
        }
    }
    
    /**
     * 加载合辑的标签
     * @param areaObject
     */
    protected final void renderLabels(final AreaObject areaObject){
        // With no items the flow layout is left untouched, so any earlier labels remain.
        final ArrayList<BeautifyProjectTypeItemObject> items = areaObject.getItems();
        if (items == null || items.isEmpty()){
            return;
        }

        // 计算标签的宽度
        final int displayWidth = screenConfig.x;
        final int parentPadding = getResources().getDimensionPixelSize(R.dimen.home_item_padding);
        // Labels are laid out two per row. For example, a 1080 px screen with 30 px padding gives
        // (1080 - 60) / 2 = 510 px per label.
        final int itemWidth = (displayWidth - 2 * parentPadding) / 2;

        final FlowLayout layout = (FlowLayout) headerView.findViewById(R.id.flowlayout);
        final int labelTopMargin = getResources().getDimensionPixelSize(R.dimen.category_label_margin_top);
        final int labelHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.category_label_margin_horizontal);
        if (layout != null){
        	// Clearing first keeps a refresh from adding duplicate labels.
        	layout.removeAllViews();
            int index = 0;
            for (final BeautifyProjectTypeItemObject item : items){
                final View labelView = LayoutInflater.from(this).inflate(R.layout.item_category_collection_label, null);
                final TextView labelText = (TextView) labelView.findViewById(R.id.text_title);
                labelText.setText(item.getItemName());
                final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(itemWidth);
                final RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) labelText.getLayoutParams();
                if (textLayoutParams != null){
                    // Indices 0 and 1 form the first row and get no top margin.
                    if (index > 1){
                        textLayoutParams.topMargin = labelTopMargin;
                    }
                    // Even indices sit in the left column and get a right margin, odd indices a
                    // left margin, so the gap between columns is twice the margin.
                    if (index % 2 == 0){
                        textLayoutParams.rightMargin = labelHorizontalMargin;
                    }else{
                        textLayoutParams.leftMargin = labelHorizontalMargin;
                    }
                }
                layout.addView(labelView, layoutParams);
                
                // Main type 5 marks a label and the sub type holds its index in items;
                // itemClickListener depends on both.
                final ItemTag tag = new ItemTag(5, index);
                labelView.setTag(tag);
                labelView.setOnClickListener(itemClickListener);
                index++;
            }
        }
    }
    
    /**
     * 点击提示View时重新加载
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the tip reloads the first page.
            articleLoader.loadData(false);
        }
    };

    /**
     * 点击事件
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views without an ItemTag are ignored.
            if (view.getTag() instanceof ItemTag) {
				final ItemTag tag = ((ItemTag) view.getTag());
				final int mainType = tag.mainType;
				final int subType = tag.subType;
				// For an article row the sub type is the article's position in the adapter.
				if (BaseViewTags.ARTICLE_ITEM == mainType) {
					SNSForwardController.toArticleGroupDetails(CategoryArticleActivity.this,
							articleAdapter.getArticle(subType).getGid());

				} else if (5 == mainType) {
					Intent intent = new Intent();
					if (areaType == AreaObject.AREA_TYPE_INTIMACY){
                        intent.setClass(CategoryArticleActivity.this, CollectionLabelTabActivity.class);
                    }else{
                        intent.setClass(CategoryArticleActivity.this, CategoryArticleActivity.class);
                    }

					ArrayList<BeautifyProjectTypeItemObject> items = articleLoader.getPageData()
							.getItems();
					// The index is checked against the loader's current items, and an out-of-range
					// index starts nothing. The new screen receives the item's id and this
					// screen's area type.
					if (items != null && subType >= 0 && subType < items.size()) {
						intent.putExtra("KEY_AREA_ID", items.get(subType)
								.getItemId());
						intent.putExtra("KEY_AREA_TYPE", areaType);
						startActivity(intent);
					}
				}
			}
        }
    };

    /**
     * 监听ListView的滑动，滑到底部时分页加载
     */
    ListScrollListener scrollListener = new ListScrollListener() {
        @Override
        protected void onListScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// True once the last row is visible.
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {

				if (articleLoader.getPageData().hasMore) {
					// Only data rows count. For example, 12 rows with 1 header and 1 footer gives
					// 10; a list holding only the header and footer gives 0 and requests nothing.
					final int loadCount = totalItemCount
							- listView.getHeaderViewsCount()
							- listView.getFooterViewsCount();
					if (loadCount > 0) {
						articleLoader.loadData(true);
					}
				} else {
					// With no more pages the footer shows the end and pull-to-load is switched
					// off.
					listView.setIsNoMore(true);
					listView.setPullLoadEnable(false);
				}
			}
		}

        @Override
        protected void onListScrollChange(AbsListView view, int scrollState) {
        }
    };

    /**
     * 监听列表加载完成事件
     */
    ListLoadListener loadListener = new ListLoadListener(){
        @Override
        public void onLoadStart(short loadType, boolean isSrollBottom) {
            if (loadType == ArticleListLoader.LOAD_STATE_HEAD) {

                // The loading tip appears only for the first head load; later refreshes keep the
                // list visible.
                if (articleLoader.getPageData().isFirstLoad){
                    tipView.showTip(NoDataTipView.TYPE_IN_LOADING);
                }
            }
        }

        @Override
        public Object onLoaded(AreaObject object, ArrayList<PicObject> arrayList, short loadType) {
            // A head load renders the header from the area object. Other load types end the
            // refresh and show the empty tip if nothing has been loaded yet.
            if (loadType == ArticleListLoader.LOAD_STATE_HEAD) {
            	tipView.setVisibility(View.INVISIBLE);

                // 渲染headerView
                if (CategoryArticleActivity.this.areaType == CategoryArticleActivity.this.TYPE_NORMAL){
                    renderHeader(object);
                }else if (CategoryArticleActivity.this.areaType == CategoryArticleActivity.this.TYPE_COLLECTION){
                    renderHeader(object);
                    renderLabels(object);

                    // 合辑标题
                    final TextView title = (TextView) headerView.findViewById(R.id.text_collection_title);
                    title.setText(object.getHeadline());
                }
                // headerView is null when the area type matches neither constant.
                if (headerView != null){
                    headerView.setVisibility(View.VISIBLE);
                }
            }else{
            	
                // 结束刷新
            	listView.stopRefresh();
                if (articleLoader.getPageData().isFirstLoad){
                    tipView.showTip(NoDataTipView.TYPE_EMPTY);
                }
            }
            return null;
        }

        @Override
        public void onLoadComplete() {
        	// Both are stopped because this callback does not say which kind of load finished.
        	listView.stopLoadMore();
            listView.stopRefresh();
        }

        @Override
        public void onLoadFailure(short loadType, boolean networkException) {
            // Head-load failures go through showLoadFailure, which can also show the tip;
            // next-page failures only show a toast and leave the list as it is.
            if (loadType == ArticleListLoader.LOAD_STATE_HEAD) {
                showLoadFailure(networkException, articleLoader.getPageData().isFirstLoad, null);
            }else {

                // 加载更多失败
                if (networkException) {
                    showToast(R.string.error_network_exception);
                }else {
                    showToast(R.string.error_has_not_network);
                }
            }
        }
    };
}
