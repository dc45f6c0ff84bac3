/*
 * Lists users loaded by a UserSearchPresenter, with a non-selectable 16dp spacer header that is
 * hidden while progress is shown. The source type comes from the fragment arguments, defaults to
 * 2, and picks the empty-state hint: hospitals for 2, doctors for 3, and the default tip
 * otherwise. Taps on rows tagged with action type 300 open the user page for the presenter item at
 * the tag's index, and are ignored while the list is refreshing.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.PageActions;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.UserSearchPresenter;
import com.velderex.beauteous.views.SafeClickListener;

import org.apache.http.util.TextUtils;

/**
 * 展示用户列表<br/>
 *
 */
public class UserListFragment extends ListBaseFragment2 implements PageActions {
	private View headerView;

	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new UserSearchPresenter(mActivity);
	}

	@Override
	public void showProgress() {
		// INVISIBLE keeps the spacer's height, so the list does not jump when it reappears.
		headerView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideProgress() {
		headerView.setVisibility(View.VISIBLE);
	}


	@Override
	public void refreshData() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without arguments, or without the key, sourceType stays 2.
		Bundle args = getArguments();
        if (args != null) {
            sourceType = args.getInt("type_from_where_key", 2);
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_list,null);
	}
	
	@Override
	protected void bindAdapter() {
		if(adapter == null){
			adapter = presenter.createAdapter();
		}
		// The click listener is set on every bind, including when the adapter already exists.
		adapter.setClickListener(itemClickListener);
		
		listView.setAdapter(adapter);
		
		String tips = "";
        if (sourceType == 2) {
            tips = mActivity.getString(R.string.default_hint_empty_hospital_search);
        } else if (sourceType == 3) {
            tips = mActivity.getString(R.string.default_hint_empty_doctor_search);
        }
        // For source types other than 2 and 3 the tip stays empty, and the empty view keeps its
        // own tip.
        if (!TextUtils.isEmpty(tips)) {
            noDataView.setCustomTip(tips);
        }
		
		// lazy load 模式
		if (isLazyLoad() || !presenter.hasNoItems()) {
			return;
		}
		scrollToTop();
	}
	
	@Override
	public void scrollToTopIfNotEmpty(){
		// Only moves to row 0 and starts no refresh. An empty or missing adapter leaves the list
		// unchanged.
		if( listView != null && adapter != null && !adapter.isEmpty()){
			listView.setSelection( 0 );
		}
	}
	
	private int sourceType = 2;
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		headerView = LayoutInflater.from(mActivity).inflate(R.layout.section_margin_16dp, null, false);
		
		// Added as a non-selectable header and kept invisible until hideProgress.
		listView.addHeaderView(headerView, null, false);
		headerView.setVisibility(View.INVISIBLE);
	}

	/** item点击事件 */
    public SafeClickListener itemClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
        	// Taps are ignored while the list is refreshing.
        	if(listView != null && listView.isRefreshing()){
				return;
			}
        	
            Object tagObj = v.getTag();
            if(tagObj != null && tagObj instanceof ActionTag){
                ActionTag iatag = (ActionTag) tagObj;
                int type = iatag.getmActionType();
                if(type == 300){
                    // The tag's index is used directly as a position in the presenter's items, and
                    // that item is cast to UserInfoObject.
                    int position = iatag.getIndex();
                    
                    if( listView != null && listView.isRefreshing() ){
        				return;
        			}
                    
                    UserInfoObject user = (UserInfoObject) presenter.getItems().get(position);
                    
                    if( user != null ){
                        SNSForwardController.toUserPage(mActivity, user);
                    }
                }
            }
            
        }
    };
}
