/*
 * Builds a community board screen around a list whose scrolling header holds a horizontal board
 * strip, a banner pager of carousel items and a wrapping grid of module blocks, plus a tab strip
 * that also exists as a sticky copy outside the list. The presenter kept in presenter2 holds the
 * board, carousel and module lists, and refreshData reads them to set section visibility and
 * rebuild the banner and block views. initView dereferences presenter2, so createPresenter has to
 * run before it. A scroll listener records the header's top and compares it with the tab heights
 * to show or hide the sticky tab, and notifyDataChanged later uses that recorded offset to decide
 * whether to reposition the list. Clickable header views carry an ActionTag that one listener
 * dispatches by action type.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.BlockPagerAdapter;
import com.velderex.beauteous.adapter.BoardGridAdapter;
import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ArticleLayoutItemNew;
import com.velderex.beauteous.presenter.ArticleListPresenter2;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.AutoScrollLoopViewPager;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.ImagePageView;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TabTopIndicator;
import com.velderex.beauteous.views.XListView;

import java.util.ArrayList;

public class CommunityBoardFragment extends ListArticleFragment implements ArticleListPresenter2.ArticleListView {

    /**
     * Pull-to-refresh and load-more events from the list go straight to presenter2.
     */
    XListView.XListViewRefreshListener refreshListener2 = new XListView.XListViewRefreshListener() {

        @Override
        public void onRefresh() {
            presenter2.refresh();
        }

        @Override
        public void onLoadMore() {
            presenter2.loadMore();
        }

    };

    // 论坛小区展示item
    private ViewGroup boardSection;
    /**
     * Tagged with action type 1 in initView, so a tap opens the community list screen.
     */
    private ViewGroup communityEntry; // 小区广场入口
    private RecyclerView boardRecycler;

    // 模块推荐展示item
    private ViewGroup blockSection;
    /**
     * Shown whenever the carousel list is non-empty and hidden otherwise, regardless of the module
     * list.
     */
    private ViewGroup blockEmptySection;
    private AutoScrollLoopViewPager bannerPager;
    private FlowLayout blockContainer;
    /**
     * Receives the page count from blockAdapter and is reset to page 0 on each refresh. It is
     * INVISIBLE rather than GONE when there are no carousel items, so it keeps its space.
     */
    ImagePageView bannerView;


    BlockPagerAdapter blockAdapter;
    ArticleListPresenter2 presenter2;
    private BoardGridAdapter boardAdapter;
    
    /**
     * Two indicators built from the same title array: the sticky one sits in stickyTabLayout
     * outside the list, and the header one scrolls with headerView.
     */
    TabTopIndicator stickyTabIndicator;
    TabTopIndicator headerTabIndicator;
    private RelativeLayout stickyTabLayout;
    RelativeLayout headerTabLayout;
    private ViewGroup headerTabContainer;
    View headerView;
    /**
     * Both indicators get this array, so a tab index means the same tab in either strip.
     */
    private int[] tabStyleIds = new int[] {R.string.board_tab_hot, R.string.board_tab_position, R.string.board_tab_follow};
    /**
     * Created in onCreateView and used by itemClickListener for module block taps (action types 3
     * and 4).
     */
    private BlockItemClickHandler communityController;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is not used; this fragment's own layout is returned
        // instead.
        super.onCreateView(inflater,container,savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_community_board,container,false);
        communityController = new BlockItemClickHandler(mActivity);
        return root;
    }
    
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Scroll states are cleared on the presenter before the reference is dropped. Later calls
		// that go through presenter2 would need a new presenter.
		if( presenter2 != null ){
			presenter2.clearScrollStates();
			presenter2 = null;
		}
	}

	/**
     * 更新 header 小区板块等
     */
    @Override
    public void refreshData() {
        // All three lists are read from the presenter on every call, so visibility always reflects
        // the presenter's current data.
        ArrayList<BoardItemObject> boardItems = presenter2.getBoardItems();
        ArrayList<BlockItemObject> carouselItems = presenter2.getCarouselItems();
        ArrayList<BlockItemObject> moduleItems = presenter2.getModuleItems();
        
        boardSection.setVisibility(boardItems.isEmpty() ? View.GONE : View.VISIBLE);        
        // The block section hides only when both the carousel and the module lists are empty. With
        // one of either it stays visible, and the inner views below decide what shows.
        blockSection.setVisibility(carouselItems.isEmpty() && moduleItems.isEmpty() ? View.GONE : View.VISIBLE);

        blockEmptySection.setVisibility(carouselItems.isEmpty() ? View.GONE : View.VISIBLE);
        blockContainer.setVisibility(moduleItems.isEmpty() ? View.GONE : View.VISIBLE);
        
        //---- begin banner ---
        bannerView.removeAllViews();
        // With zero carousel items the indicator is hidden. Otherwise its page count comes from
        // the adapter and it restarts at page 0.
        if(carouselItems.size()==0){
            bannerView.setVisibility(View.INVISIBLE);
        }else{
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setPageCount(blockAdapter.getCount());
            bannerView.setCurrentPage(0);
        }
        
        // The adapter is set on the pager again even when the carousel is empty, so the pager is
        // rebound on every refresh.
        bannerPager.setAdapter(blockAdapter);
        //---- end banner -----
        
        //---- begin block ----
        blockContainer.removeAllViews();
        if(!moduleItems.isEmpty()) {
            // If 7dp comes to 21px on a 1080px-wide screen, each block is (1080 - 42) / 3 = 346px
            // wide, which fits three per row with two gaps.
            final int itemGap = SystemUtils2.dpToPx(mActivity, 7.0F);
            final int itemWidth = (mScreenPoint.x - itemGap * 2) / 3;
            for (BlockItemObject item : moduleItems) {
                // Inflated without a parent, so the width and height given to addView are the only
                // layout params the block gets.
                View blockView = LayoutInflater.from(mActivity).inflate(R.layout.item_community_block, null);
                // 动态设置宽度，整体宽度-y轴间隙
                blockContainer.addView(blockView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 更新数据
                TextView blockTitle = (TextView) blockView.findViewById(R.id.block_title);
                // Action type 4 with index -1 makes a tap hand this BlockItemObject to
                // communityController.
                blockTitle.setTag(new ActionTag(4, -1, item));
                blockTitle.setText(item.getTitle());
                blockTitle.setOnClickListener(itemClickListener);
            }
        }
        //----- end block -----
        
        
        boardAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the tag's action type: 1 opens the community list, 2 opens a board screen
     * chosen by board type, 3 and 4 pass a module item to communityController, and 204 opens a
     * user page. Any other type does nothing.
     */
    public SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            Object obj = v.getTag();
            // Views without a tag, or with a tag that is not an ActionTag, are ignored.
            if (obj != null && obj instanceof ActionTag) {
                ActionTag iatag = (ActionTag) obj;
                int respType = iatag.getmActionType();
                
                switch (respType) {
                case 1:
                    SNSForwardController.toCommunityListActivity(mActivity, 1, "圈子列表");
                    break;
                case 2:
                    BoardItemObject board =  (BoardItemObject) iatag.getValue();
                    if (board != null) {
                        // Board types 0, 3, 4 and 5 open the board detail screen. Types 1 and 2
                        // open fixed note lists with their own ids, titles and flags. Any other
                        // type does nothing.
                        switch (board.getType()) {
                        case 0:
                        case 3:
                        case 4:
                        case 5:
                            SNSForwardController.toDetailBoardActivity(mActivity, board);
                            break;
                        case 1:
                            SNSForwardController.toBoardNoteList(mActivity, 4L, mActivity.getString(R.string.title_ad), true, 12);
                            break;
                        case 2:
                            SNSForwardController.toBoardNoteList(mActivity, 3L, mActivity.getString(R.string.title_local), false, 13);
                            break;
                        default:
                            break;
                        }
                    }
                    break;
                case 3:
                case 4:
                    BlockItemObject moduleItem = (BlockItemObject) iatag.getValue();
                    communityController.handleBlockItem(moduleItem);
                    break;
                case 204:
                    UserInfoObject userInfo = (UserInfoObject) iatag.getValue();
                    // A null user is skipped, so a tag without a value opens nothing.
                    if (userInfo != null) {
                        SNSForwardController.toUserPage(mActivity, userInfo);
                    }
                    break;

                default:
                    break;
                }
            }
        }
    };
    
    /**
     * 1200000 ms is 20 minutes. For example, a call made 25 minutes after lastRefreshTime scrolls
     * to the top and resets the timestamp, so further calls within the next 20 minutes do nothing.
     */
    @Override
    public void refreshIfStale() {
        long lightTimeMillis = System.currentTimeMillis();
        if (((lightTimeMillis - lastRefreshTime) > 1200000L) && listView != null) {
            lastRefreshTime = lightTimeMillis;
            scrollToTop();
        }
    }
    
    /**
     * The whole header is hidden while loading. hideProgress brings it back and redraws the board
     * strip.
     */
    @Override
    public void showProgress() {
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        headerView.setVisibility(View.VISIBLE);
        boardAdapter.notifyDataSetChanged();
    }

	@Override
	protected BaseListLoader createPresenter(Context context) {
		// The same instance is both kept in presenter2 and returned, so the typed field and the
		// returned loader are one object. It is built from mActivity rather than the context
		// argument.
		presenter2 = new ArticleListPresenter2(mActivity);
		return presenter2;
	}
	
	/**
	 * The header's top as last seen by scrollListener. It is negative once the header has scrolled
	 * up and stays 0 until the first scroll event.
	 */
	int scrollOffset = 0;
	
	@Override
	protected void initView(View view) {
		noDataView = (NoDataTipView) view.findViewById(R.id.noDataView);
		noDataView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// A tap on the empty view hides it, starts a list refresh, and then also applies
				// the 20-minute stale check.
				noDataView.setVisibility(View.INVISIBLE);
				listView.refreshNow();
				refreshIfStale();
			}
		});
		
		listView = (XListView) view.findViewById(R.id.list_content);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFadingEdgeLength(0);
        // The footer is disabled, and load-more is marked finished with no more data before any
        // loading starts.
        listView.setFooterDisabled(true);
        listView.setLoadMoreFinished(true);
        listView.setNoMoreData();
        listView.setRefreshListener(refreshListener2);
        // Tab 0 is selected on the presenter, along with the list's current saved state, before
        // the header and scroll listener are set up.
        presenter2.switchTab(listView.onSaveInstanceState(), 0);
        listView.setOnScrollListener(scrollListener);
		
		headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_community_board_headview, null, false);
        // Kept hidden until hideProgress, so an empty header is not shown before data arrives.
        headerView.setVisibility(View.GONE);
		
		// Both tab indicators fill their containers with these shared params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		stickyTabLayout = (RelativeLayout) view.findViewById(R.id.board_container);
		stickyTabIndicator = new TabTopIndicator(mActivity);
		stickyTabIndicator.setOnTabSelectListener(new TabIndicatorListener(this));
		stickyTabIndicator.setTitleResIds(tabStyleIds);
		stickyTabIndicator.setTabTextSize(14.0F);
		stickyTabLayout.addView(stickyTabIndicator, params);

		headerTabContainer = (ViewGroup) headerView.findViewById(R.id.header_container);
		headerTabLayout = (RelativeLayout) headerView.findViewById(R.id.normal_container);
		headerTabIndicator = new TabTopIndicator(mActivity);
		headerTabIndicator.setOnTabSelectListener(new TabIndicatorListener2(this));
		headerTabIndicator.setTitleResIds(tabStyleIds);
		headerTabIndicator.setTabTextSize(14.0F);
		headerTabLayout.addView(headerTabIndicator, params);
		
		// A height spec of 0 is UNSPECIFIED, so the container is measured at the exact screen
		// width and its natural height before the list lays it out.
		headerTabContainer.measure(View.MeasureSpec.makeMeasureSpec(mScreenPoint.x, View.MeasureSpec.EXACTLY), 0);
		// Added as a non-selectable header, so it does not react as a list row.
		listView.addHeaderView(headerView, null, false);

		boardSection = (ViewGroup) headerView.findViewById(R.id.board_section);

		communityEntry = (ViewGroup) headerView.findViewById(R.id.community_entry);
		communityEntry.setTag(new ActionTag(1, -1));
		communityEntry.setOnClickListener(itemClickListener);

		boardRecycler = (RecyclerView) headerView.findViewById(R.id.board_list);
		ArrayList<BoardItemObject> boardItems = presenter2.getBoardItems();
		// The adapters are reused if they already exist, but the click listener is set again on
		// each initView.
		if(boardAdapter == null) {
		    boardAdapter = new BoardGridAdapter(mActivity, boardItems);
		}
		boardAdapter.setOnItemClickListener(itemClickListener);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		boardRecycler.setLayoutManager(layoutManager);
		boardRecycler.setAdapter(boardAdapter); // 设置adapter

		blockSection = (ViewGroup) headerView.findViewById(R.id.block_section);

		blockEmptySection = (ViewGroup) blockSection.findViewById(R.id.empty);
		// Both block views start hidden. refreshData sets their real visibility once the presenter
		// has data.
		blockEmptySection.setVisibility(View.GONE);


		blockContainer = (FlowLayout) headerView.findViewById(R.id.block_container);
		blockContainer.setVisibility(View.GONE);
		
		
		bannerPager = (AutoScrollLoopViewPager) headerView.findViewById(R.id.viewpager);
		bannerView = (ImagePageView) headerView.findViewById(R.id.community_banner);
		// Auto-scroll is off, so the banner changes pages only when swiped.
		bannerPager.setAutoScrollEnabled(false);
		bannerPager.setOnPageChangeListener(new ViewPagerPageListener(this));
        
        if (blockAdapter == null) {
        	blockAdapter = new BlockPagerAdapter(mActivity, presenter2.getCarouselItems());
        }
        blockAdapter.setItemClickListener(itemClickListener);
        bannerPager.setAdapter(blockAdapter);
	}
	
	/**
	 * Shows the sticky tab once the header tab has scrolled above the list top. diff is the tab
	 * layout height minus the header tab container height; for example, 48 - 400 = -352. A header
	 * top of -360 then shows the sticky tab, while -300 hides it. It is also shown whenever the
	 * first visible position is past 1.
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Scroll events can arrive before initView has created the header.
			if( headerView == null ){
				return;
			}
			
			int offset = headerView.getTop();
			int diff = headerTabLayout.getHeight() - headerTabContainer.getHeight();
			
			// Stored so that onListDataChanged and notifyDataChanged can tell whether the header
			// tab was still on screen.
			scrollOffset = offset;
			if( offset < diff || firstVisibleItem > 1 ){
				stickyTabLayout.setVisibility(View.VISIBLE);
			}else {
				stickyTabLayout.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * diff > 0 means the header bottom is more than one tab height below the list top. The list is
	 * then just notified in place. Otherwise it is notified and the saved state, if any, is
	 * restored. Example: top -200, header 600, tab 48 gives 352.
	 */
	public void onListDataChanged(ArrayList<ArticleLayoutItemNew> dataList, Parcelable state) {
		int diff = scrollOffset - headerTabLayout.getHeight() + headerView.getHeight();
		
		if( diff > 0 ){
			adapter.notifyDataSetChanged();
		}else{
			adapter.notifyDataSetChanged();
			// The saved list state is restored only when one was passed in.
			if( state != null ){
				listView.onRestoreInstanceState(state);
			}
		}
	}

	@Override
	public void notifyDataChanged() {
		// Nothing happens before the base adapter exists.
		if( adapter != null ) {
			adapter.notifyDataSetChanged();
			boolean needAdjustScroll = false;
			
			// Repositioning only happens on tab 1. With scrollOffset -600, a tab of 48 and a
			// header of 600, diff is -48, so the list is adjusted.
			if( presenter2.getCurrentTab() == 1 ){
				int diff = scrollOffset - headerTabLayout.getHeight() + headerView.getHeight();
				
				if( diff <= 0 ){
					needAdjustScroll = true;
				}
			}
			if( needAdjustScroll ){
				// Posted so that the selection runs after the adapter change has been handled by
				// the list.
				listView.post(runnable);
			}
		}
	}
	
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Puts position 2 just below the tab height from the list top, so it lines up under
			// the sticky tab.
			listView.setSelectionFromTop(2, headerTabLayout.getHeight());
		}
	};
	
	@Override
	public String getFragmentName() {
		// Returns the class's fully qualified name as a literal.
		return "com.velderex.beauteous.fragments.CommunityBoardFragment";
	}

	
}
