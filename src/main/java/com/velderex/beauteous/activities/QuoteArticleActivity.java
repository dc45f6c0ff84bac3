/*
 * Shows article groups in a pull-to-load XListView, with a search area that slides in over the
 * header bar and a dimming mask. requestData builds a list or search URL from isSearching, the
 * typed keyword and the page number. It cancels any earlier tagged request and sends a new
 * ApiRequest: replies go to QuoteArticleResponseListener with the firstRequest flag and page, and
 * failures go to requestListener. The adapter is given the articleGroupItems field, and
 * toArticleGroupItems wraps fetched objects into items for that list. onBackClick, showTopView and
 * the search-area animations switch the screen between the top view and search mode.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleGroupAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controller.ArticleCache;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.ArticleGroupItem;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.request.RequestListener;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.InputMethodBackKeyListenerRelativeLayout;
import com.velderex.beauteous.view.ListScrollListener;
import com.velderex.beauteous.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class QuoteArticleActivity extends BaseActivity {
	protected XListView listContent;

	private View.OnClickListener backClickListener = new QuoteArticleBackClickListener(this);
	private View.OnClickListener searchClickListener = new QuoteArticleSearchClickListener(this);
	View mask;

	protected ArticleGroupAdapter adapter;

	protected ArrayList<ArticleGroupObject> articleGroupObjects = new ArrayList<ArticleGroupObject>();
	protected ArrayList<ArticleGroupItem> articleGroupItems = new ArrayList<ArticleGroupItem>();
	ArticleCache articleCache = new ArticleCache();
	ListScrollListener scrollListener = new QuoteArticleListListener(this);
	View fakeHeadView;

	View headerBar;
	View topView;

	TextView emptyTip;
	TextView myEmptyTip;
	View searchArea;
	EditText searchEdit;
	ImageView deleteButton;
	TextView searchButton;

	boolean firstLoad = true;
	int pageNumber = 1;
	boolean isSearching = false;

	/**
	 * Wraps each object in a new item of type 4, in input order; an empty input list gives an
	 * empty result.
	 */
	static ArrayList<ArticleGroupItem> toArticleGroupItems(ArrayList<ArticleGroupObject> objects) {
		ArrayList<ArticleGroupItem> items = new ArrayList<ArticleGroupItem>();
		for (ArticleGroupObject object : objects) {
			ArticleGroupItem item = new ArticleGroupItem();
			item.setType(4);
			item.setArticleGroupObject(object);
			items.add(item);
		}
		return items;
	}

	/**
	 * While not searching and with the top view hidden, back brings the top view back instead of
	 * leaving. Otherwise the keyboard is hidden before the normal back handling runs.
	 */
	void onBackClick() {
		if (!isSearching && !topView.isShown()) {
			showTopView();
		} else {
			InputViewUtils.hideSoftInput(this, searchEdit);
			onBackPressed();
		}
	}

	/**
	 * 输入为空时按钮为取消, 否则为搜索
	 * */
	void updateSearchButton(String text) {
		// The tag value follows the label, false with cancel and true with search; a button
		// without a tag only gets its label changed.
		if (TextUtils.isEmpty(text)) {
			searchButton.setText(getString(R.string.search_btn_cancel));
			ActionTag tag = (ActionTag) searchButton.getTag();
			if (tag != null) {
				tag.setValue(false);
			}
		} else {
			searchButton.setText(getString(R.string.search_btn_search));
			ActionTag tag = (ActionTag) searchButton.getTag();
			if (tag != null) {
				tag.setValue(true);
			}
		}
	}

	void showSearchArea() {
		// Start positions and alpha are set before animating, so the 350 ms cross-slide always
		// starts from the same state: the header leaves to the left and the search area enters
		// from the right.
		headerBar.setVisibility(View.VISIBLE);
		headerBar.setAlpha(1);
		headerBar.setX(0);
		headerBar.animate().x(-headerBar.getWidth()).alpha(0).setDuration(350);
		searchArea.setVisibility(View.VISIBLE);
		searchArea.setAlpha(0);
		searchArea.setX(searchArea.getWidth());
		searchArea.animate().x(0).alpha(1).setDuration(350);
	}

	void hideSearchArea() {
		// Reverse of showSearchArea; afterwards the search area stays VISIBLE at alpha 0, shifted
		// one width to the right.
		headerBar.setVisibility(View.VISIBLE);
		headerBar.setAlpha(0);
		headerBar.setX(-headerBar.getWidth());
		headerBar.animate().x(0).alpha(1).setDuration(350);
		searchArea.setVisibility(View.VISIBLE);
		searchArea.setX(0);
		searchArea.setAlpha(1);
		searchArea.animate().x(searchArea.getWidth()).alpha(0).setDuration(350);
	}

	boolean isTopViewShown() {
		return topView.isShown();
	}

	void showNoContentTip() {
		SpannableString tip = new SpannableString(getString(R.string.reference_article_no_content_tip,
				searchEdit.getText().toString().trim()));
		// 提示语前缀、关键字和其余部分分别着色
		tip.setSpan(new ForegroundColorSpan(-8882056), 0, 4, 33);
		// The span ranges assume the keyword starts at index 5 of the formatted tip. For a trimmed
		// keyword "tea" (3 chars), the keyword span covers 5..8 and the last span covers 8 to the
		// end.
		tip.setSpan(new ForegroundColorSpan(-8473788), 5, searchEdit.getText().toString().trim().length() + 5, 33);
		tip.setSpan(new ForegroundColorSpan(-8882056), searchEdit.getText().toString().trim().length() + 5, tip.length(),
				33);
		emptyTip.setText(tip);
		fadeIn(emptyTip);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reference_article);

		HeaderBar headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
		headerBar.showLeftImageButton();
		headerBar.hideRightImageButton();
		headerBar.hideRightTextButton();
		headerBar.showTitle();
		headerBar.hideTitleIcon();
		headerBar.setLeftImageResource(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(backClickListener);
		headerBar.setTitle(getString(R.string.my_habbit_note_tab));

		// Routes the back key pressed on the root layout to QuoteArticleBackKeyListener.
		InputMethodBackKeyListenerRelativeLayout totalView = (InputMethodBackKeyListenerRelativeLayout) findViewById(R.id.total_view);
		totalView.setOnBackKeyListener(new QuoteArticleBackKeyListener(this));

		listContent = (XListView) findViewById(R.id.list_content);
		listContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listContent.setFadingEdgeLength(0);
		listContent.setPullLoadEnable(true);
		listContent.initHeader();
		listContent.initFooter();
		fakeHeadView = getLayoutInflater().inflate(R.layout.item_reference_article_fake_head_view, null);
		// The header view is added before setAdapter below, which older ListView versions require.
		listContent.addHeaderView(fakeHeadView);

		myEmptyTip = (TextView) findViewById(R.id.myEmptyTip);
		emptyTip = (TextView) findViewById(R.id.emptyTip);

		topView = findViewById(R.id.topView);
		topView.setVisibility(View.INVISIBLE);
		fadeIn(topView);

		this.headerBar = findViewById(R.id.relative_header_bar);
		searchArea = findViewById(R.id.layout_search_area);
		searchButton = (TextView) searchArea.findViewById(R.id.btn_search);
		deleteButton = (ImageView) searchArea.findViewById(R.id.delete_btn);
		searchEdit = (EditText) searchArea.findViewById(R.id.search_edit);
		// The delete and search buttons share one click listener, and their ActionTags (ids 1 and
		// 2) let it tell them apart. The search tag starts at false to match the cancel label
		// shown for empty input.
		deleteButton.setTag(new ActionTag(1, -1));
		searchButton.setTag(new ActionTag(2, -1, false));
		deleteButton.setOnClickListener(searchClickListener);
		searchButton.setOnClickListener(searchClickListener);
		searchEdit.addTextChangedListener(new QuoteArticleSearchWatcher(this));

		mask = findViewById(R.id.mask);
		mask.setOnClickListener(new QuoteArticleMaskClickListener(this));
		this.topView.setOnClickListener(new QuoteArticleTopViewClickListener(this));

		adapter = new ArticleGroupAdapter(this, articleGroupItems, 31);
		listContent.setAdapter(adapter);
		listContent.setListScrollListener(scrollListener);
		listContent.setOnItemClickListener(new QuoteArticleItemClickListener(this));

		// Posting the start runnable to the list's queue makes it run only after onCreate has
		// returned.
		listContent.post(new QuoteArticleStartRunnable(this));
		listContent.setOnScrollListener(new QuoteArticleScrollListener(this));

	}

	/**
	 * mask 的 显示和隐藏
	 * */
	private void setMaskVisible(boolean add) {
		// add=true fades the mask from 0 to 1; add=false sets it INVISIBLE and animates alpha from
		// 1 to 0. The listener is told which case ran.
		float start = add ? 0 : 1;
		float end = add ? 1 : 0;
		mask.setVisibility(add ? View.VISIBLE : View.INVISIBLE);
		mask.setAlpha(start);
		mask.animate().alpha(end).setDuration(350).setListener(new QuoteArticleMaskAnimatorListener(this, add));
	}

	final void showTopView() {
		// Removes the mask and the keyboard first, then drops the top view from one height above
		// into y=0.
		setMaskVisible(false);
		InputViewUtils.hideSoftInput(this, searchEdit);
		topView.setVisibility(View.VISIBLE);
		topView.setAlpha(0);
		topView.setY(-topView.getHeight());
		topView.animate().y(0).x(0).alpha(1).setDuration(350).setListener(new QuoteArticleTopViewAnimatorListener(this));
	}

	final void stopRefresh() {
		listContent.stopRefresh();
		listContent.stopLoadMore();
	}

	/**
	 * timeout=true shows the network-exception toast and false shows the no-network toast. Both
	 * end any refresh or load-more in progress.
	 */
	protected final void showError(boolean timeout) {
		if (timeout) {
			showToast(R.string.error_network_exception);
		} else {
			showToast(R.string.error_has_not_network);
		}
		stopRefresh();
	}

	final RequestListener requestListener = new QuoteArticleRequestFailListener(this);

	public final void requestData(final boolean firstRequest, final int pageNumber) {
		// Both empty tips are hidden up front, so a tip from an earlier result never stays over a
		// new request.
		emptyTip.setVisibility(View.INVISIBLE);
		myEmptyTip.setVisibility(View.INVISIBLE);
		if (AppUtils.isNetworkAvailable(this)) {
			// Every request from this screen carries this tag, so cancelling here keeps an older
			// page or search reply from arriving after the new one.
			CacheHelper.queue.cancelAll("REQUEST_CAN_CANCEL_TAG");
			String url = isSearching ? ApiUrls.getSearchArticleUrl() : ApiUrls.getArticleListUrl(pageNumber);

			HashMap<String, String> params = new HashMap<String, String>();
			String keyword = searchEdit.getEditableText().toString().trim();
			// Keyword and page go into params only when the trimmed keyword is non-empty. In list
			// mode with no keyword, the page travels only in the URL and params stay empty.
			if (!TextUtils.isEmpty(keyword)) {
				keyword = DeviceInfoUtils.urlEncode(keyword);
				params.put("q", keyword);
				params.put("pn", String.valueOf(pageNumber));
			}
			QuoteArticleResponseListener listener = new QuoteArticleResponseListener(this, firstRequest, pageNumber);

			ApiRequest request = new ApiRequest(this, url, params, listener, requestListener);
			request.disableCache();
			request.setTag((Object) "REQUEST_CAN_CANCEL_TAG");
			CacheHelper.add(request);

		} else {
			// When offline no request is made; showError(false) shows the no-network toast and
			// stops the list's refresh.
			showError(false);
		}
	}

	private void fadeIn(final View view) {
		view.animate().alpha(1).setDuration(300).setListener(new QuoteArticleFadeInListener(this, view));
	}

}
