/*
 * Shows mixed search results that a SearchListPresenter loads for a keyword. The presenter's
 * adapter is bound to the list with one click listener, and the fragment implements
 * ArticleListCallback to receive data, load-more, error and refresh-end updates. searchWithKeyword
 * stores the keyword and calls scrollToTop, which jumps to row 0 and posts refreshNow, so a new
 * keyword leads to a fresh load. Clicks dispatch on the tag's action type to article, commodity,
 * web, effect, user page or search detail screens, and most of them log an analytics event.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.ArticleListCallback;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.MaterialObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.SearchListPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;

public class SearchWholeResultFragment extends ListBaseFragment2 implements ArticleListCallback {
	
	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new SearchListPresenter(context);
	}
	
	/**
	 * The keyword is stored before scrollToTop, so the refresh that scrollToTop posts runs with
	 * the new tag.
	 */
	@Override
	public void searchWithKeyword(String keyword) {
		if (presenter != null) {
			presenter.setSearchTag(keyword);
		}
		if (listView != null) {
			scrollToTop();
		}
	}
	
	@Override
	public void updateLoadState(int type){
		// The load state type is passed straight to the empty view.
		noDataView.showWithType(type);
	}
	
	View.OnClickListener searchResultClickListener = new SafeClickListener() {
		@Override
		public void onSafeClick(View v) {
			
			Object tagObj = v.getTag();
			if (tagObj != null && tagObj instanceof ActionTag) {
				ActionTag actionTag = (ActionTag) tagObj;
				switch (actionTag.getmActionType()) {
				// The article event is logged whenever the result object exists, even if it has no
				// article group.
				case 4:

					SearchWholeObject searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null) {
						ArticleGroupObject group = searchWholeObject.getArticleGroup();
						if (group != null) {
							DeepLinkRouter.openArticleGroupDetail(getActivity(), group.getGid());
						}
						AnalyticsHelper.trackEvent(getActivity(), "search_result_article");
					}
					break;
				// The commodity event is logged before the commodity itself is checked.
				case 5:
					searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null) {
						AnalyticsHelper.trackEvent(getActivity(), "search_result_mStock");
						CommodityObject commodityObject = searchWholeObject.getStock();
						if (commodityObject != null) {
							DeepLinkRouter.openCommodityDetail(getActivity(), commodityObject.getStockId());
						}
					}
					break;

				// This event is logged even when the result or its item is null.
				case 2:
					searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null && searchWholeObject.getItem() != null) {
						BaseForwardController.toMDLWebActivity(mActivity, searchWholeObject.getItem().getUrl());
					}
					AnalyticsHelper.trackEvent(getActivity(), "search_result_item");
					break;

				// Device results open their URL without logging an event.
				case 3:
					searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null) {
						MaterialObject materialObject = searchWholeObject.getDevice();
						if (materialObject != null) {
							BaseForwardController.toMDLWebActivity(mActivity, materialObject.getUrl());
						}
					}
					break;

				case 1:
					searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null) {
						EffectObject effectObject = searchWholeObject.getEffect();
						if (effectObject != null) {
							// The web page URL is built from the effect id by ApiUrls.
							BaseForwardController.toMDLWebActivity(mActivity, ApiUrls.getProductEffectUrl(effectObject.getEffectId()));
						}
					}
					break;

				// A "more" row carries its list type in getmType rather than a value.
				// forwardToSearchDetail maps it to a detail screen.
				case 8:
					int searchType = actionTag.getmType();
					forwardToSearchDetail(searchType);
					break;
					
				case 6:
					searchWholeObject = (SearchWholeObject) actionTag.getValue();
					if (searchWholeObject != null) {
						// Inner types 8, 9 and 10 fill the user id and set user type 3, 2 or 1.
						// For any other type the event name is cleared so nothing is logged, but
						// an empty UserInfoObject is still passed to openUserPage.
						int searchTypeInner = searchWholeObject.getType();
						UserInfoObject userInfo = new UserInfoObject();
						String eventName = "search_result_doctor";
						switch (searchTypeInner) {
						 case 8: // 医生
				                userInfo.setUserid(searchWholeObject.getDoctor().getDoctorId());
				                userInfo.setType(3);
				                break;
				            case 9: // 医院
				                userInfo.setUserid(searchWholeObject.getHospital().getHospitalId());
				                userInfo.setType(2);
				                eventName = "search_result_hospital";
				                break;
				            case 10: // 用户
				                userInfo.setUserid(searchWholeObject.getUser().getUserid());
				                userInfo.setType(1);
				            	break;
			                default:
			                	eventName = "";
			                	break;
						}
						if (!TextUtils.isEmpty(eventName)) {
							AnalyticsHelper.trackEvent(getActivity(), eventName);
						}
						DeepLinkRouter.openUserPage(getActivity(), userInfo);
					}
					break;

				default:
					break;
			}
			}
		}
	};
	
	/**
	 * Maps a list type to a detail type: 2→6, 3→8, 4→7, 5→9, 6→5, 7→4, 8→1, 9→2, 10→3, and
	 * anything else to -1. Types 2, 6, 7, 8 and 9 also log an event. For example, type 8 logs the
	 * doctor event and opens the detail screen with type 1.
	 */
	protected void forwardToSearchDetail(int type) {
		 int diffType;
		 String eventName = "";
		 switch (type) {
         case 2:
             diffType = 6;
             eventName = "search_result_mItem";
             break;
         case 3:
        	 diffType = 8;
        	 break;
         case 4:
        	 diffType = 7;
        	 break;
         case 5:
        	 diffType = 9;
        	 break;
         case 6:
             diffType = 5;
             eventName = "search_result_mArticle";
             break;
         case 7:
             diffType = 4;
             eventName = "search_result_mMeigou";
             break;
         case 8:
             diffType = 1;
             eventName = "search_result_mDoctor";
             break;
         case 9:
             diffType = 2;
             eventName = "search_result_mHospital";
             break;
         case 10:
            diffType = 3;
         	break;
         default:
        	 diffType = -1;
        	 break;
     	}
		 
		if (!TextUtils.isEmpty(eventName)) {
			AnalyticsHelper.trackEvent(getActivity(), eventName);
		}
		
		// -1 opens nothing. Detail type 4, which comes from list type 7, goes to the commodity
		// search with the keyword wrapped in a SearchMapObject. Every other type opens the generic
		// detail screen with the current keyword.
		if (diffType != -1) {
				if(diffType==4)
				{
					SearchMapObject  searchMapObject = new SearchMapObject();
					searchMapObject.setKey(presenter.getSearchTag());
					SearchForwardController.toSearchCommodityActivity(mActivity, searchMapObject, 0);
				}
				else
				{
					SearchForwardController.toSearchDetailActivity(mActivity, diffType, presenter.getSearchTag());
				}
				
			
		}
	}

	@Override
	public void notifyDataChanged() {
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * No bottom space is added for this list.
	 */
	@Override
	public void addBottomSpace() {
		
	}

	@Override
	public void stopLoadMore() {
		if(listView!= null){
			// Marks the list as having no more pages, which stops further load-more.
			listView.setNoMoreData();
		}
	}

	@Override
	public boolean isFragmentRemoving() {
		return isRemoving();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's root params are not applied until a parent
		// attaches it.
		return inflater.inflate(R.layout.fragment_search_articles,null);
	}
	
	@Override
	public void refreshIfStale() {
		long currentTimeMillis = System.currentTimeMillis();
		// Same 20-minute rule as in the other list fragments: the timestamp is reset before
		// scrollToTop, so only the first call after the window refreshes.
		if (  ( currentTimeMillis - lastRefreshTime) > 1200000L && listView != null) {
			lastRefreshTime = currentTimeMillis;
			scrollToTop();
		}
	}

	@Override
	protected void bindAdapter() {
		// The adapter and its click listener are set up only once. Every bind sets it on the list
		// and calls scrollToTop, which also triggers a refresh.
		if(adapter == null){
			adapter = presenter.createAdapter();
			adapter.setClickListener(searchResultClickListener);
		}
		listView.setAdapter(adapter);
		scrollToTop();
	}
	
	@Override
	public void scrollToTop(){
		if( listView != null ){
			// The selection changes immediately, while refreshNow is posted to run after the
			// current message has been handled.
			listView.setSelection( 0 );
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.refreshNow();
				}
			});
		}
	}
	
	@Override
	public void hideNoData() {
		noDataView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change in scroll state hides the soft keyboard, so dragging the results
				// dismisses the search input's keyboard.
				InputViewUtils.hideKeyboard(mActivity, listView);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}

	@Override
	public void setLoadMoreEnabled(boolean canLoadMore) {
		if(listView != null){
			// The flag is inverted because the list takes "finished" rather than "enabled".
			listView.setLoadMoreFinished(!canLoadMore);
		}
	}

	@Override
	public void onRequestError(boolean loadMore, String errorMsg) {
		showError(loadMore, errorMsg);
	}

	@Override
	public void stopRefreshing() {
		finishRefreshing();
	}
	
	/**
	 * Returns the same name as getFragmentName, so it is usable as a tag without an instance.
	 */
	public static String getFragmentTag() {
	    return "com.velderex.beauteous.fragments.SearchWholeResultFragment";
	}

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.SearchWholeResultFragment";
    }
}
