/*
 * Shows one article with its photos, reply floors and each floor's sub-comments as a single list,
 * and lets the user reply, share, copy and delete. The article header comes in through the
 * launching intent. buildItemList flattens detailObject into adapter rows, and the same list is
 * refilled after every change to floors or replies. Replies are added to detailObject locally
 * first, through addFloor and addReply. When the server answers, applyFloorResponse or
 * applyReplyResponse copies the server's ids and content into those same objects. Network loads go
 * through HttpRequest and RequestManager, with listener objects that hold a reference to this
 * activity.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleAdapter;
import com.velderex.beauteous.adapter.BeautifyAdapterItem;
import com.velderex.beauteous.adapter.ItemPosition;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.controller.LoginChecker;
import com.velderex.beauteous.controller.LoginManager;
import com.velderex.beauteous.controller.ShareHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyDetailObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SnsNumberInfoObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.http.HttpRequest;
import com.velderex.beauteous.response.NoteFloorFloorReplyResponse;
import com.velderex.beauteous.response.NoteFloorResponse;
import com.velderex.beauteous.upload.CommentRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.view.BeautifyMoreSequenceFooterView;
import com.velderex.beauteous.view.CommentInputListener;
import com.velderex.beauteous.view.CommentInputView;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.view.PopupMenu;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.view.XListViewListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here reads detailObject; onCreate finishes the activity before any view is bound
 * when the intent carries no model.
 */
public class BeautifyDetailActivity extends BaseActivity {

    XListView listContent;
    ArticleAdapter adapter;
    /**
     * Created once and then cleared and refilled in place, so the adapter built in onCreate keeps
     * seeing the current rows after notifyDataSetChanged.
     */
    ArrayList<BeautifyAdapterItem> items;
    /**
     * Holds the article header from the intent and the floor list that loads and local posts
     * change.
     */
    BeautifyDetailObject detailObject;
    BeautifyMoreSequenceFooterView footerView;
    CommentInputView commentInput;
    
    /**
     * Page number for the floors URL. loadFloors(false) resets it to 1; loadFloors(true) uses
     * whatever value it already holds.
     */
    int pageType;
    
    TextView titleView;
    

    /**
     * Reopens any cached draft for this article, or starts a new one with the article id in both
     * id positions, and shows the input without necessarily taking focus.
     */
    protected final void showCommentInput(boolean focus) {
    	long aid = detailObject.getmHeader().getArticle().getAid();
    	WriteCommenInfo stored = CommentCache.get(aid);
    	
    	if(stored == null) {
    		stored = DiscussNoteDetailActivity.createCommentInfo(aid, null, aid);
    		
    	}
    	
    	commentInput.showInput(1, stored, focus);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// The header arrives as a serializable extra; the floor list starts empty and is filled by
    	// the floor requests.
    	BeautifyListItemObject model = (BeautifyListItemObject) getIntent()
				.getSerializableExtra("KEY_PROJECT_MODEL");
    	
    	if (model != null) {
			detailObject = new BeautifyDetailObject();
			detailObject.setmHeader(model);
			detailObject.setmFloorObjects(new ArrayList<NoteFloorObject>());
		}
        
        setContentView(R.layout.activity_beautify_detail);
        
        // The layout is already set, but without a model nothing is bound and the activity closes
        // at once.
        if(detailObject == null) {
        	finish();
        }
        else {
        	titleView = (TextView) findViewById(R.id.text_title);
        	
        	findViewById(R.id.image_back_btn).setOnClickListener(new BeautifyDetailBackClickListener(this));
        	
            findViewById(R.id.relative_title).setOnClickListener(new BeautifyDetailTitleClickListener(this));
            
            findViewById(R.id.image_share_btn).setOnClickListener(new BeautifyDetailShareClickListener(this));
            
            findViewById(R.id.view_masker).setOnClickListener(new BeautifyDetailMaskClickListener(this));
        	

            // Must run before the adapter is created, because the adapter is handed this same
            // items list.
            buildItemList();
            
            footerView = new BeautifyMoreSequenceFooterView(this);
    		footerView.setCallback(imageLoader);
        	
        	listContent = (XListView) findViewById(R.id.list_content);
            listContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
    		listContent.setPullRefreshEnable(true);
    		listContent.setXListViewListener(scrollListener);
    		
    		listContent.initHeader();
    		listContent.setDividerHeight(0);
    		listContent.setFadingEdgeLength(0);
    		
    		commentInput = (CommentInputView) findViewById(R.id.bottom_input);
    		commentInput.setMode(1);
    		commentInput.setListener(inputListener);
    		
    		// Loads the article-level draft into the input without focus, so the keyboard stays
    		// closed on entry.
    		showCommentInput(false);
    		
    		commentInput.setReplyType(1);
    		
    		bindToolButtons(listContent, findViewById(R.id.tool_btns));
            

            adapter = new ArticleAdapter(this, items);
            adapter.setImageLoader(imageLoader);
            adapter.setOnItemClickListener(clickListener);
    		adapter.setOnItemLongClickListener(longClickListener);
            listContent.setAdapter(adapter);
            // Added with isSelectable false, so taps on the footer do not count as item clicks.
            listContent.addFooterView(footerView, null, false);
            
            // Posting to the list's queue makes the load start only after onCreate has finished
            // and the list is attached.
            listContent.post(new BeautifyDetailLoadRunnable(this));
		}
    }
    
    public final void shareArticle() {
		String content = detailObject.getmHeader().getArticle().getSummery();
    	if(detailObject != null && !TextUtils.isEmpty(content)) {
    		// Summaries longer than 60, as measured by AppUtils.getWeightedLength, are cut to their
    		// first 60 characters.
    		if(AppUtils.getWeightedLength((CharSequence) content) > 60) {
    			content = content.substring(0, 60);
    		}
    		
    		// Stays empty when the article has no photos; otherwise the first photo's URL is
    		// shared.
    		String imgUrl = "";
    		ArrayList<PicObject> photos = detailObject.getmHeader().getArticle().getPhotoes();
    		if(photos != null && !photos.isEmpty()) {
    			imgUrl = photos.get(0).getUrl();
    		}
    		
	    	ShareHelper shareHelper = new ShareHelper(this);
	    	shareHelper.setShareContent(detailObject.getmHeader().getArticle().getTitle(), content, detailObject.getmHeader().getArticle().getAid(), 0, imgUrl, 2);
	    	shareHelper.share();
    	}
    	
	}

	protected final void ensureLogin() {
        // Login state is checked by LoginChecker, which reports back through a callback that holds
        // this activity.
        LoginChecker.check(this, new BeautifyDetailLoginCallback(this));
    }
    
    
    // Rows are added in display order; the numbers are the adapter's row types.
    protected final void buildItemList(){
    	
    	if(items == null){
    		items = new ArrayList<BeautifyAdapterItem>();
    	}
    	
    	items.clear();
    	
    	// With no group on the header, the list is left empty.
    	if(detailObject.getmHeader().getGroup() != null){
    		BeautifyAdapterItem item;
    		
    		item = new BeautifyAdapterItem(0,detailObject);
    		items.add(item);
    		
    		item = new BeautifyAdapterItem(1,detailObject);
    		items.add(item);
    		
    		ArrayList<PicObject> photos = detailObject.getmHeader().getArticle().getPhotoes();
    		if(photos != null && photos.size() != 0){
    			int photIndex = 0;
				for(PicObject photo : photos){
					item = new BeautifyAdapterItem(2,photIndex,detailObject);
					items.add(item);
					
					photIndex++;
				}
    		}
    		
    		
    		item = new BeautifyAdapterItem(17,detailObject);
    		items.add(item);
    		
    		item = new BeautifyAdapterItem(16,detailObject);
    		items.add(item);
    		
    		
    		item = new BeautifyAdapterItem(3,detailObject);
    		items.add(item);
    		
    		item = new BeautifyAdapterItem(4,detailObject);
    		items.add(item);
    		
    		
    		
    		ArrayList<NoteFloorObject> floorObjects = detailObject.getmFloorObjects();
    		// The floors section row (6) appears only when there is at least one floor.
    		if(floorObjects != null && floorObjects.size() > 0){
    			
    			item = new BeautifyAdapterItem(6,detailObject);
    			items.add(item);
    			
    			NoteFloorObject noteFloorObject;
    			// floorIndex is the floor's position in getmFloorObjects; menus and delete dialogs
    			// later index the floor list with the same value.
    			int floorIndex = 0;
    			for(Iterator iterator =floorObjects.iterator();iterator.hasNext();){
    				noteFloorObject = (NoteFloorObject)iterator.next();
    				
    				
    				
    				item = new BeautifyAdapterItem(7,floorIndex,detailObject);
	    			items.add(item);
	    			
	    			ArrayList<PicObject> floorphotos = noteFloorObject.getPhotoes();
	    			if(floorphotos != null && floorphotos.size() > 0){
	    				int floorphotoIndex = 0;
	    				for(PicObject picObject : floorphotos){
	    					 item = new BeautifyAdapterItem(8,floorIndex,floorphotoIndex, detailObject);
	    					items.add(item);
	    					
	    					floorphotoIndex++;
	    				}
	    			
	    			}
	    			
	    			
	    			// Row 9 follows the floor's photo rows.
	    			item = new BeautifyAdapterItem(9,floorIndex, detailObject);
	    			
	    			
	    			items.add(item);
    				
	    			ArrayList<FloorFloorReplyObject> subComments =noteFloorObject.getSubComments();
	    			if(subComments != null && subComments.size() > 0){
	    				// Row 13 opens the sub-comment block and is added only when the floor has
	    				// replies.
	    				item = new BeautifyAdapterItem(13,floorIndex,detailObject);
	    				
	    				items.add(item);
	    				
	    				// At most five sub-comments are listed per floor.
	    				int commentSize = 0;
	    				
	    				if(subComments.size() > 5){
	    					commentSize = 5;
	    				}else{
	    					commentSize = subComments.size();
	    				}
	    				
	    				int commentCount = 0;
	    				for(Iterator iterator2 =subComments.iterator();iterator2.hasNext();){	
	    					iterator2.next();
	    					
	    					item = new  BeautifyAdapterItem(11,floorIndex,commentCount,detailObject);
	    					items.add(item);
	    					
	    					// commentCount becomes the sub-comment index of each row 11; the loop
	    					// stops once commentSize rows are added.
	    					if(++commentCount == commentSize){
	    						break;
	    					}
			    		}
	    				
	    				// Row 15 is added whenever the cap is reached, so a floor with exactly 5
	    				// replies gets it as well as one with 7.
	    				if(commentSize >= 5){
	    					item = new BeautifyAdapterItem(15,floorIndex,detailObject);
		    				items.add(item);
	    				}
	    				
	    				item = new BeautifyAdapterItem(14,floorIndex,detailObject);
	    				items.add(item);
	    				
	    			}
    				
	    			floorIndex++;
    			}
    			
    		}
    	}
    }

    /**
     * Requests the article's floors by aid; the success and error objects receive this activity to
     * handle the reply.
     */
    protected final void loadArticleDetail() {
    	
    	BeautifyAricleObject aricleObject = detailObject.getmHeader().getArticle();
    	String articleUrl = ApiUrls.getArticleFloorsUrl(aricleObject.getAid());
    	
    	BeautifyDetailArticleListener successListener = new BeautifyDetailArticleListener(this);
    	
    	BeautifyDetailArticleErrorListener errorListener = new BeautifyDetailArticleErrorListener(this);
    	
    	HttpRequest request = new HttpRequest(this, articleUrl,successListener, errorListener);
    	request.prepare();
    	RequestManager.add(request);
    }
    
    /**
     * With setAll false, paging restarts at 1. With setAll true, any locally posted floors are
     * dropped and the list redrawn before the request, and the success listener is told which mode
     * was used.
     */
    protected final void loadFloors(boolean setAll){
    	if(!setAll){
    		pageType = 1;
    		
    		
    	}else{
    		
    		ArrayList<NoteFloorObject> currentFloorObjects = detailObject.getmFloorObjects();
    		
    		if(currentFloorObjects != null){
    			// Removes the optimistic floors recorded in newFloors; if the floor list is null,
    			// newFloors is left as it is.
    			currentFloorObjects.removeAll(newFloors);
        		
        		newFloors.clear();
        		buildItemList();
        		adapter.notifyDataSetChanged();
    		}
    	}
    	
    	BeautifyDetailFloorsListener successListener = new BeautifyDetailFloorsListener(this, setAll);
    	
    	BeautifyDetailFloorsErrorListener errorListener = new BeautifyDetailFloorsErrorListener(this);
		
    	String mUrl ;
    	
    	BeautifyAricleObject aricleObject = detailObject.getmHeader().getArticle();
    	long aid = aricleObject.getAid();
    	long cid = aricleObject.getCid();
		// Case 1 with a null user falls through to case 2. Case 2 with setAll true falls through
		// to default. For example, filterType 1, no user and setAll true ends up with the paged
		// all-floors URL.
		switch (filterType) {
		
			case 1:
				UserInfoObject user = aricleObject.getUser();
				if(user != null) {
					mUrl = ApiUrls.getOwnerFloorsUrl(aid, user.getUserid(), pageType);
					break;
				}
			
			case 2:
				if(!setAll) {
					mUrl = ApiUrls.getFloorUrl(aid, cid);
					break;
				}
				
			default:
				mUrl = ApiUrls.getFloorsUrl(aid, pageType);
			
		}
    	
    	HttpRequest req = new HttpRequest(
                this,
                mUrl,
                successListener, errorListener);
		req.prepare();
		RequestManager.add(req);
    }
    
    /**
     * Picks a menu for the sub-comment at itemPosition: mode 0 with a guest listener when logged
     * out, mode 0 for another user's reply, and mode 2 when the logged-in user wrote it.
     */
    protected final void showFloorMenu(ItemPosition itemPosition, View anchor) {
    	LoginManager authManager = new LoginManager(this);
    	int[] xy = new int[2];
    	Rect rect = new Rect();
        anchor.getWindowVisibleDisplayFrame(rect);
    	anchor.getLocationInWindow(xy);

    	PopupMenu menu = null;
    	ArrayList<NoteFloorObject> floorObjects = detailObject.getmFloorObjects();
    	NoteFloorObject floor = floorObjects.get(itemPosition.floorIndex);
    	FloorFloorReplyObject subComment = floor.getSubComments().get(itemPosition.subCommentIndex);
    	
    	if(!authManager.isLogin()) {
    		menu = new PopupMenu(this, 0, new BeautifyDetailGuestReplyMenuListener(this, subComment));
    	}
    	else {
    		UserInfoObject user = authManager.getUserInfo();
    		UserInfoObject replierInfo = subComment.getUser();
    		
    		if(user.getUserid() != replierInfo.getUserid()) {
    			menu = new PopupMenu(this, 0, new BeautifyDetailOtherReplyMenuListener(this, subComment));
    		}
    		else {
    			menu = new PopupMenu(this, 2, new BeautifyDetailOwnReplyMenuListener(this, itemPosition, subComment));
    		}
    		
    	}
    	
    	
    	
    	// The x is the anchor's horizontal centre and the y is its top minus the visible frame's
    	// top. For example, an anchor at window (100, 500) with width 200 and rect.top 50 shows
    	// the menu at (200, 450).
    	menu.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, xy[0] + anchor.getWidth() / 2, xy[1] - rect.top);
	}
    
    protected final void confirmDeleteNote(final long aid) {
    	CommonDialog dialog = new CommonDialog(this);
    	dialog.setTexts(getString(R.string.normalCommonDialog_title),
    			getString(R.string.delete_note_tip),
    			getString(R.string.normalCommonDialog_cancel_btn),
    			getString(R.string.normalCommonDialog_ok_btn));
    	// The listener receives the aid so it can act on this note once the user confirms.
    	dialog.setListener(new BeautifyDetailDeleteNoteListener(this, aid));
    	dialog.show();
    }
    
    protected final void copyText(String text) {
    	if(InputViewUtils.copyToClipboard(this, text)) {
    		showToast(R.string.success_copy_content);
    	}
    	else {
    		showToast(R.string.error_copy_content);
    	}
    }
    
    @SuppressWarnings("deprecation")
	protected final void showCommentMenu(final ItemPosition itemPosition, View anchor) {
    	UserInfoObject user = new LoginManager(this).getUserInfo();
    	
    	NoteFloorObject floor = detailObject.getmFloorObjects().get(itemPosition.floorIndex);
    	FloorFloorReplyObject subComment = floor.getSubComments().get(itemPosition.subCommentIndex);
    	long noteCid = floor.getCid();
    	long commetCid = subComment.getCid();
    	UserInfoObject noteAuthor = floor.getUser();
    	
    	// requireLogin is only called when the cid is nonzero, and the menu or input opens only
    	// when it returns false.
    	if(commetCid != 0 && !AppHelper.requireLogin(this, getString(R.string.not_login_tip_comment))) {
    		UserInfoObject replierInfo = subComment.getUser();
    		if(user.getUserid() == replierInfo.getUserid()) {
    			int[] xy = new int[2];
    	    	Rect rect = new Rect();
    	        anchor.getWindowVisibleDisplayFrame(rect);
    	    	anchor.getLocationInWindow(xy);

    	    	// The popup for the user's own reply uses mode 1.
    	    	PopupMenu menu = new PopupMenu(this, 1, new BeautifyDetailOwnCommentMenuListener(this, itemPosition));
    	    	menu.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, xy[0] + anchor.getWidth() / 2, xy[1] - rect.top);
    		}
    		else {
    			// A reply to someone else's sub-comment uses the draft kept under the floor's cid,
    			// or starts a new one addressed to the floor author and the sub-comment's cid.
    			WriteCommenInfo content = CommentCache.get(noteCid);
    			
    			if(content == null) {
    				content = DiscussNoteDetailActivity.createCommentInfo(noteCid, noteAuthor, commetCid);
    			}
    			
    			commentInput.showInput(0, content, true);
    		}
    	}
    	
    }
    
    /**
     * Floors still carrying cid 0, as addFloor creates them, get no delete dialog.
     */
    protected final void confirmDeleteFloor(final int floorIndex) {
    	
    	NoteFloorObject floor = detailObject.getmFloorObjects().get(floorIndex);
    	long cid = floor.getCid();
    	
    	if(cid != 0l) {
    		CommonDialog dialog = new CommonDialog(this);
        	dialog.setTexts(getString(R.string.normalCommonDialog_title),
        			getString(R.string.delete_comment_tip),
        			getString(R.string.normalCommonDialog_cancel_btn),
        			getString(R.string.normalCommonDialog_ok_btn));
        	dialog.setListener(new BeautifyDetailDeleteFloorListener(this, floorIndex));
        	dialog.show();
    	}
    	
    	
    }
    
    /**
     * Unlike confirmDeleteFloor, this shows the dialog without checking the cid.
     */
    protected final void confirmDeleteSubComment(final int floorIndex, final int subCommentIndex) {
    	CommonDialog dialog = new CommonDialog(this);
    	dialog.setTexts(getString(R.string.normalCommonDialog_title),
    			getString(R.string.delete_comment_tip),
    			getString(R.string.normalCommonDialog_cancel_btn),
    			getString(R.string.normalCommonDialog_ok_btn));
    	dialog.setListener(new BeautifyDetailDeleteReplyListener(this, floorIndex, subCommentIndex));
    	dialog.show();
    }
    
    /**
     * menuMode picks which pair of labels the title menu shows; menuOpened selects between the
     * opening and closing branches in updateMenuSelector.
     */
    int menuMode = 0;
    final int MENU_ALL = 0;
    final int MENU_OWNER = 1;
    final int MENU_SHARE = 2;
    boolean menuOpened = false;
    
    /**
     * When opening, menuMode is set to MENU_ALL first, so the switch takes its first case: the
     * all-floors and owner-only labels and their click handlers. The arrow then turns 180 degrees;
     * closing turns it back to 0.
     */
    protected final void updateMenuSelector() {
    	if(!menuOpened) {
    		menuMode = 0;
        	ImageView selector1 = (ImageView) findViewById(R.id.image_first_menu_item_selector);
    		ImageView selector2 = (ImageView) findViewById(R.id.image_second_menu_item_selector);
    		TextView title1= (TextView) findViewById(R.id.text_first_menu_item_title);
    	    TextView title2 = (TextView) findViewById(R.id.text_second_menu_item_title);
    	    
    	    switch (menuMode) {
			case MENU_ALL:
				selector1.setImageResource(R.drawable.icon_select_all);
				selector2.setImageResource(R.drawable.icon_select_only_owner);
				title1.setText(R.string.beautify_watch_all_floor);
				title2.setText(R.string.beautify_watch_only_owner);
				
				findViewById(R.id.menu1).setOnClickListener(menuClickListener);
				findViewById(R.id.menu2).setOnClickListener(menuClickListener);
				
				break;
            
			case MENU_OWNER:
				selector1.setImageResource(R.drawable.icon_lock_white);
				selector2.setImageResource(R.drawable.icon_share_white);
				title1.setText(R.string.beautify_private_title);
				title2.setText(R.string.beautify_share_title);
				
				break;
				
			case MENU_SHARE:
				
				break;

			default:
				break;
			}
    	    
    	    findViewById(R.id.image_title_selector).animate().rotation(180).setListener(new BeautifyDetailMenuOpenListener(this));
    	}
    	else {
    	    findViewById(R.id.image_title_selector).animate().rotation(0).setListener(new BeautifyDetailMenuCloseListener(this));
    	}
    }
    
    /**
     * setListener(null) clears the listener that hideMask left on this view's animator, which
     * would otherwise also run when the fade-in ends.
     */
    protected final void showMask() {
    	View mask = findViewById(R.id.view_masker);
    	
		mask.setAlpha(0.0f);
		mask.setVisibility(View.VISIBLE);
		
		mask.animate().alpha(1f).setListener(null);
    }
    
    /**
     * The panel starts one full height above the top and slides to the bottom of the header bar.
     * For example, a height of 120 and a header of 96 move it from y=-120 to y=96.
     */
    protected final void showMenu() {
    	View menu = findViewById(R.id.linear_menu_select);
		menu.setY(-menu.getHeight());
		menu.setVisibility(View.VISIBLE);
		
		menu.animate().y(findViewById(R.id.header_bar).getHeight()).setListener(null);
    }
    
    
    protected final void hideMenu() {
    	View menu = findViewById(R.id.linear_menu_select);
    	menu.setVisibility(View.VISIBLE);
    	
		// Slides the panel up by its own height; the hide listener receives the view.
		menu.animate().yBy(-menu.getHeight()).setListener(new BeautifyDetailMenuHideListener(this, menu));
    }
    
    protected final void hideMask() {
    	final View view = findViewById(R.id.view_masker);
    	view.setAlpha(1.0f);
    	view.setVisibility(View.VISIBLE);
    	
    	// Fades the mask from fully opaque to transparent; the listener receives the view.
    	view.animate().alpha(0.0f).setListener(new BeautifyDetailMaskHideListener(this, view));
    }
    
	final int MODE_ARTICLE = 0;
    final int MODE_FLOOR = 1;
    
    @Override
    public void onBackPressed() {
    	finish();
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Request 101 appends the images held by LocalImageStore; request 100 appends a single
    	// image at the input's photo path. Both apply only on RESULT_OK.
    	if(requestCode == 101) {
    		if(resultCode == Activity.RESULT_OK) {
    			commentInput.getImages().addAll(LocalImageStore.getSelectedImages());
    			commentInput.refreshView();
    		}
    	}
    	else if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
    		ImageBean temp = new ImageBean();
    		temp.setImagePath(commentInput.getPhotoPath());
    		commentInput.getImages().add(temp);
    		commentInput.refreshView();
    	}
    }
    
    /**
     * The cached draft is removed before the upload starts. Images are sent as local file paths,
     * and mode and mark are passed to the upload listener.
     */
    protected final void uploadComment(WriteCommenInfo info, String url, int mode, Object mark) {
    	JSONObject json = new JSONObject();
			
		CommentCache.remove(info.id);
		
		ArrayList<String> paths = new ArrayList<String>();
		if(info.images != null) {
			for (ImageBean imageBean : info.images) {
				paths.add(imageBean.getImagePath());
			}
		}
		
		try {
			json.put("content", info.content);
			// toUser is serialized with Gson and parsed back into a JSONObject so it nests as an
			// object, not as a string.
			if(info.toUser != null) {
				String userJson = new Gson().toJson(info.toUser);
				json.put("touser", new JSONObject(userJson));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		CommentRequest request = new CommentRequest(this, url, json, paths);
		request.setListener(new BeautifyDetailUploadListener(this, mode, mark));
		request.start();
    }
    
    /**
     * Updates the floor object already in the list in place, so references held in newFloors stay
     * the same object, then scrolls to the last row.
     */
    protected final void applyFloorResponse(NoteFloorResponse response, NoteFloorObject floor) {
    	NoteFloorObject remote = response.getObj();
    	floor.setCid(remote.getCid());
    	floor.setCreateTime(remote.getCreateTime());
    	floor.setFloor(remote.getFloor());
    	floor.setContent(remote.getContent());
    	floor.setSubComments(remote.getSubComments());
    	floor.setPhotoes(remote.getPhotoes());
    	
    	buildItemList();
		adapter.notifyDataSetChanged();
		
		// getCount includes the list's header and footer, so this selects the very last row.
		listContent.setSelection(listContent.getCount() - 1);
    }
    
    /**
     * Like applyFloorResponse but for one reply, and without scrolling.
     */
    protected final void applyReplyResponse(NoteFloorFloorReplyResponse response, FloorFloorReplyObject replyObject) {
		FloorFloorReplyObject remote = response.getObj();
		replyObject.setCid(remote.getCid());
		replyObject.setContent(remote.getContent());
		replyObject.setCreateTime(remote.getCreateTime());
		
		buildItemList();
		adapter.notifyDataSetChanged();
	}
    
    /**
     * Floors posted locally since the last full reload; loadFloors(true) removes them before
     * fetching again.
     */
    ArrayList<NoteFloorObject> newFloors = new ArrayList<NoteFloorObject>();
    
    /**
     * Builds a placeholder floor from the draft, adds it to both the floor list and newFloors, and
     * redraws. The server result is applied later through applyFloorResponse.
     */
    protected final NoteFloorObject addFloor(WriteCommenInfo toWrite) {
    	NoteFloorObject floor = new NoteFloorObject();
    	
		floor.setAid(toWrite.id);
		// A cid of 0 marks the floor as not yet confirmed; confirmDeleteFloor skips such floors.
		floor.setCid(0);
		floor.setContent(toWrite.content);
		ArrayList<PicObject> photos = new ArrayList<PicObject>();
		if(toWrite.images != null && toWrite.images.size() > 0) {
			for(ImageBean image : toWrite.images) {
				PicObject pic = new PicObject();
				pic.setUrl(image.getImagePath());
				photos.add(pic);
			}
		}
		
		LoginManager authManager = new LoginManager(this);
		floor.setUseid(authManager.getUserInfo().getUserid());
		floor.setUser(authManager.getUserInfo());
		floor.setPhotoes(photos);
		floor.setCommentNum(new SnsNumberInfoObject());
		floor.setSubComments(new ArrayList<FloorFloorReplyObject>());
		
		// Creation time is stored in seconds.
		floor.setCreateTime(System.currentTimeMillis() / 1000);
		
		ArrayList<NoteFloorObject> allFloors = detailObject.getmFloorObjects();
		
		if(allFloors != null && allFloors.size() > 0) {
			// Numbers the floor one past the last floor; for example, a last floor of 7 gives 8.
			// An empty list gives 2.
			floor.setFloor(allFloors.get(allFloors.size() - 1).getFloor() + 1);
		}
		else {
			floor.setFloor(2);
		}
		
		newFloors.add(floor);
		detailObject.getmFloorObjects().add(floor);
		
		buildItemList();
		adapter.notifyDataSetChanged();
		
		return floor;
    }
    
    /**
     * Searches the floors for the one whose cid equals the draft id. The reply is built and
     * returned even when no floor matches, but it is attached and the list redrawn only on a
     * match.
     */
    protected final FloorFloorReplyObject addReply(WriteCommenInfo toWrite) {
    	LoginManager authManager = new LoginManager(this);
		long id = toWrite.id;
		
		NoteFloorObject target = null;
		
		for(Iterator<NoteFloorObject> iterator = detailObject.getmFloorObjects().iterator(); iterator
				.hasNext();) {
			NoteFloorObject floor = iterator.next();
			long cid = floor.getCid();

			if(id == cid){
				target = floor;
				break;
			}
		}
		
		FloorFloorReplyObject subCommentObject = new FloorFloorReplyObject();
		
		subCommentObject.setParentCid(toWrite.id);
		subCommentObject.setUser(authManager.getUserInfo());
		subCommentObject.setTouser(toWrite.toUser);
		subCommentObject.setContent(toWrite.content);
		
		if(target != null) {
			ArrayList<FloorFloorReplyObject> subComments = target.getSubComments() ;
			// A floor without a reply list gets a new one, which is stored back on the floor.
			if(subComments == null){
				subComments = new ArrayList<FloorFloorReplyObject>();
			}
			subComments.add(subCommentObject);
			target.setSubComments(subComments);
			
			buildItemList();
			adapter.notifyDataSetChanged();
		}
		
		return subCommentObject;
    }
    
    protected final void showAlert(String msg) {
    	CommonDialog dialog = new CommonDialog(this, 0, (byte) 0);
    	dialog.setTexts(getString(R.string.normalCommonDialog_title),
    			msg,
    			getString(R.string.normalCommonDialog_know_btn),
    			getString(R.string.normalCommonDialog_cancel_btn));
    	dialog.show();
    }
    
    CommentInputListener inputListener = new BeautifyDetailInputListener(this);
    
    /**
     * Value 1 loads only the article author's floors, 2 loads a single floor unless setAll is set,
     * and any other value loads all floors page by page.
     */
    int filterType = 0;
    
    XListViewListener scrollListener = new BeautifyDetailListViewListener(this);
    
    View.OnLongClickListener longClickListener = new BeautifyDetailLongClickListener(this);
    
    View.OnClickListener clickListener = new BeautifyDetailItemClickListener(this);
	
	View.OnClickListener menuClickListener = new BeautifyDetailMenuClickListener(this);
}
