/*
 * Shows one tag's article list in a fragment, under a header whose expand button slides a detail
 * panel down over a fading mask. Every header and panel view carries an ActionTag, and one
 * listener dispatches on its type: back, expand, share, cover tap, scroll to top, search and
 * collapse. The current tag is pulled from the fragment when expanding or sharing, and the panel's
 * cover, counts and description are filled only on the first expand. Expand and collapse each
 * build a 200 ms translation and cancel the other's running animation, with the expanded flag
 * tracking which state is current.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.datamodels.TagNumObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.MDLShareInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.fragments.TagDetailListFragment;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

public class TagDetailActivity extends BaseActivity {

    private ImageView backIcon;
    private ViewGroup expandButton;
    private TextView titleText;
    private ImageView shareIcon;
    private View expandArrow;
    private MDLHeaderDraweeView coverImage;
    private TextView groupNumText;
    private TextView stockNumText;
    private TextView descText;
    private ViewGroup descContainer;
    private TagDetailListFragment tagListFragment;
    private boolean expanded = false;

    /**
     * Overwritten from the intent in onCreate; -1 means no id was passed.
     */
    protected long tagId = 1l;

    View detailPanel;
    View maskView;

    AnimatorSet expandAnimator;
    AnimatorSet collapseAnimator;

    /**
     * Set on the first expand so the panel's views are filled only once per activity.
     */
    private boolean  detailLoaded = false;
    /**
     * Guards the analytics event in onCreate.
     */
    protected boolean statsLogged;

    /**
     * All tagged views share this listener; the ActionTag's type picks the action and a view
     * without a tag is ignored.
     */
    private SafeClickListener actionClickListener = new SafeClickListener() {
    	@Override
    	public void onSafeClick(View v) {
    		ActionTag actionTag = (ActionTag) v.getTag();
    		if (actionTag == null) {
    			return;
    		}
    		switch (actionTag.getmActionType()) {
    		case 1: // back
    			// Back while the panel is open closes the panel instead of leaving the screen.
    			if (expanded) {
    				collapseDetail();
    			} else {
        			onBackPressed();
    			}
    			break;
    		case 2: {// 展开
    			if (tagListFragment != null) {
    				// The tag is refreshed from the fragment on each tap; if no tag is available,
    				// the tap does nothing.
    				tagObject = tagListFragment.getCurrentTag();
    			}
    			if (tagObject == null) {
    				break;
    			}
    			if(!detailLoaded) {
    				detailLoaded = true;
    				String cover = tagObject.getPhoto();
    				// An empty photo falls back to the bundled default image.
    				if(TextUtils.isEmpty(cover)) {
    					coverImage.loadResourceId(R.drawable.base_share_default_icon);
    				} else {
    					coverImage.loadUri(cover);
    				}
    				TagNumObject tagNum = tagObject.getTagNumVo();
    				groupNumText.setText(String.valueOf(tagNum.getGroupNum()));
    				stockNumText.setText(String.valueOf(tagNum.getStockNum()));
    				String desc = tagObject.getDesc();
    				if(TextUtils.isEmpty(desc)) {
    					descContainer.setVisibility(View.GONE);
    				} else {
    					descContainer.setVisibility(View.VISIBLE);
    					descText.setText(desc);
    				}
    			}
    			
    			if (expanded) {
    				collapseDetail();
    			} else {
    				// Since expanded was false here, this sets it to true; the arrow turns to 180
    				// degrees.
    				expanded = !expanded;
    				expandArrow.animate().rotation(180f);
    				detailPanel.setVisibility(View.VISIBLE);
    				// A running collapse is cancelled so two translations do not act on the panel
    				// at once.
    				if (collapseAnimator != null && collapseAnimator.isRunning()) {
    					collapseAnimator.cancel();
    				}
    				
					// A new set is built only when no expand is already running, so repeated taps
					// do not restart it.
					if (expandAnimator == null || !expandAnimator.isRunning()) {
						expandAnimator = new AnimatorSet();
						// 向下滑出
						ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(detailPanel,
								"translationY", new float[] { 0f });
						// The translation back to 0 moves the panel from its offset into place
						// over 200 ms, while the mask fades to full opacity over 250 ms.
						expandAnimator.setDuration(200);
						expandAnimator.play(translateAnimator);
						expandAnimator.start();
						maskView.animate().alpha(1f).setDuration(250).setListener(new TagDetailAnimatorListener(TagDetailActivity.this));
					}
    			}
    		} break;
    		case 3: {// 分享
    			if (tagListFragment != null) {
    				tagObject = tagListFragment.getCurrentTag();
    			}
    			if (tagObject == null) {
    				break;
    			}
    			MDLShareInfoObject shareInfo = tagObject.getShareInfo();
    			// Share opens only when the tag has share info; otherwise the tap does nothing.
    			if (shareInfo != null) {
    				DeepLinkRouter.sharePackage(getActivity(),
    						shareInfo.getTitle(),
    						shareInfo.getSummary(),
    						shareInfo.getImage(),
    						shareInfo.getUrl());
    			}
    		} break;
    		case 4: {// cover image
        		// The tag type picks the target: 1 and 5 open its URL, 3 and 4 open the user page
        		// for its source id, 2 and 6 just close the panel; any other type does nothing.
        		int type = tagObject.getType();
        		long sourceId = tagObject.getSourceId();
        		UserInfoObject user = new UserInfoObject();
        		switch(type) {
        		case 2:
        			collapseDetail();
        			break;
        		case 3: // user page
        			user.setUserid(sourceId);
        			SNSForwardController.toUserPage(TagDetailActivity.this, user);
        			break;
        		case 1: // web
    				BaseForwardController.toMDLWebActivity(TagDetailActivity.this, tagObject.getUrl());
        			break;
    			case 4: // user page
    				user.setUserid(tagObject.getSourceId());
	    			SNSForwardController.toUserPage(TagDetailActivity.this, user);
        			break;
				case 5: // web
    				BaseForwardController.toMDLWebActivity(TagDetailActivity.this, tagObject.getUrl());
					break;
				case 6: {
    				collapseDetail();
				} break;
        		}
    		} break;
    		case 5: {//  scroll to top
    			collapseDetail();
    			if (tagListFragment != null) {
    				tagListFragment.scrollToTop2();
    			}
    		} break;
    		case 6: {// open search result
    			// Search opens only when the tag has a search map.
    			SearchMapObject searchObj = tagObject.getSearchMap();
    			if(searchObj!=null){
    				DeepLinkRouter.openSearchCommodity(TagDetailActivity.this, searchObj);
    			}
    		} break;
    		case 7: {//  collapse
    			collapseDetail();
    		} 
    		}
    	}
    };

    /**
     * Marks the panel closed and slides it up by its own height over 200 ms while the mask fades
     * out and then turns invisible; a 300 px panel ends at translationY -300.
     */
    final void collapseDetail() {
    	expanded = false;
    	expandArrow.animate().rotation(0f);
    	// 确保正常显示该页面
    	detailPanel.setVisibility(View.VISIBLE);
    	// A running expand is cancelled first so the slide-up starts from the panel's current
    	// position.
    	if (expandAnimator != null && expandAnimator.isRunning()) {
    		expandAnimator.cancel();
    	}
    	
		// A collapse already running is left to finish rather than restarted.
		if (collapseAnimator == null || !collapseAnimator.isRunning()) {
			collapseAnimator = new AnimatorSet();

			// 向上移出
			ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(detailPanel,
					"translationY", new float[] { -detailPanel.getHeight() });
			collapseAnimator.setDuration(200);
			collapseAnimator.play(translateAnimator);
			collapseAnimator.start();
			maskView.animate().alpha(0f).setDuration(200).setListener(
					new AnimatorEndListener() {
						@Override
						public void onAnimationEnd(Animator animation) {
							maskView.setVisibility(View.INVISIBLE);
						}
					});
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a tag id in the intent the screen closes before any view is set up.
        if (!readTagIdFromIntent()) {
        	this.finish();
        	return;
        }
              
    	setContentView(R.layout.activity_tag_detail);
        backIcon = (ImageView) findViewById(R.id.image_left_icon);
        expandButton = (ViewGroup) findViewById(R.id.container_expand_button);
        titleText = (TextView) findViewById(R.id.text_header_title);
        shareIcon = (ImageView) findViewById(R.id.image_right_icon);
        expandArrow = findViewById(R.id.image_button_expand_arrow);
        
        detailPanel = findViewById(R.id.layout_detail);
        coverImage = (MDLHeaderDraweeView) findViewById(R.id.tag_detail_cover);
        coverImage.setImageSize(SystemUtils2.dpToPx(this, 60f), SystemUtils2.dpToPx(this, 60f));
        groupNumText = (TextView) detailPanel.findViewById(R.id.text_group_num_value);
        stockNumText = (TextView) detailPanel.findViewById(R.id.text_stock_num_value);
        ViewGroup groupsNumContainer = (ViewGroup) detailPanel.findViewById(R.id.container_group_number);
        ViewGroup stocksNumContainer = (ViewGroup) detailPanel.findViewById(R.id.container_stock_number);
        descContainer = (ViewGroup) detailPanel.findViewById(R.id.layout_description);
        descText = (TextView) detailPanel.findViewById(R.id.text_description);
        
        // Types 7, 4, 5 and 6 go on the panel, cover, group count and stock count; 1, 3 and 2 go
        // on back, share and expand below.
        detailPanel.setTag(new ActionTag(7, -1));
        coverImage.setTag(new ActionTag(4, -1));
        groupsNumContainer.setTag(new ActionTag(5, -1));
        stocksNumContainer.setTag(new ActionTag(6, -1));
        
        detailPanel.setOnClickListener(actionClickListener);
        coverImage.setOnClickListener(actionClickListener);
        groupsNumContainer.setOnClickListener(actionClickListener);
        stocksNumContainer.setOnClickListener(actionClickListener);
        
        maskView = findViewById(R.id.view_mask);
        maskView.setOnClickListener(new TagDetailClickListener(this));
        detailPanel.postDelayed(new TagDetailHideRunnable(this), 200l);
               
		backIcon.setTag(new ActionTag(1, -1));
		shareIcon.setTag(new ActionTag(3, -1));
		expandButton.setTag(new ActionTag(2, -1));
		
		backIcon.setOnClickListener(actionClickListener);
		shareIcon.setOnClickListener(actionClickListener);
		expandButton.setOnClickListener(actionClickListener);
        
        loadListFragment();
        
        // The flag starts false in each new instance, so "itemtag" is sent once per created
        // activity object.
        if (!statsLogged) {
            // 统计标签详情点击量(仅计算一次)
        	AnalyticsHelper.trackEvent(this, "itemtag");
        	statsLogged = true;
        }
    }

	/**
	 * Reads "tag_id_key" with -1 as default; returns false when the extra is absent or equal to
	 * -1.
	 */
	public boolean readTagIdFromIntent() {
		Intent myIntent = getIntent();
		tagId = myIntent.getLongExtra("tag_id_key", -1);
		return tagId != -1;
	}
	
    protected void loadListFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under its tag is reused and its arguments rewritten with
        // the current id and URL; otherwise a new one gets those arguments.
        tagListFragment =(TagDetailListFragment) fm.findFragmentByTag(TagDetailListFragment.getFragmentTag());
        if (tagListFragment == null) {
        	tagListFragment = new TagDetailListFragment();
        	Bundle bundle = new Bundle();
        	bundle.putLong("tag_id_key", tagId);
        	bundle.putString("get_url_key", ApiUrls.ShopApiUrls.getTagArticlesUrl(tagId));
        	tagListFragment.setArguments(bundle);
        } else {
        	if (tagListFragment.getArguments() != null) {
	        	tagListFragment.getArguments().putLong("tag_id_key", tagId);
	        	tagListFragment.getArguments().putString("get_url_key", ApiUrls.ShopApiUrls.getTagArticlesUrl(tagId));
        	}
        }
        // When the fragment reports its tag, the title and expand controls appear; a null tag
        // hides the expand button.
        tagListFragment.setTagChangeListener(new OnTagLoadedListener() {
				@Override
				public void onTagLoaded(TagObject tag) {
					if (tag == null) {
						expandButton.setVisibility(View.INVISIBLE);
					} else {
						expandButton.setVisibility(View.VISIBLE);
						expandArrow.setVisibility(View.VISIBLE);
						titleText.setText(tag.getName());
					}
				}
			});
        // 加载Fragment
        getSupportFragmentManager()
        		.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out,R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, tagListFragment, TagDetailListFragment.getFragmentTag())
                .commitAllowingStateLoss();
    }
    
    /**
     * Last tag taken from the fragment by expand or share; the cover and search actions read it as
     * stored.
     */
    private TagObject tagObject;

    public interface OnTagLoadedListener {
    	
    	/**
    	 * Called by the list fragment with its current tag, which may be null.
    	 */
    	void onTagLoaded(TagObject tagObject);
    }
}
