/*
 * Runs one search screen whose result list depends on the integer request type in the launching
 * intent. onCreate reads that type and the starting keyword, adds the keyword to the history,
 * wires the input box and its two buttons, sets the header title, and builds one result fragment
 * with a URL and the keyword in its arguments. performSearch adds that fragment to the container
 * on the first call, and after that passes the current text to the fragment once it is visible.
 * The search button saves the text to history before calling performSearch. History is a
 * newest-first list that is loaded once and saved cut down to six entries.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SearchTagHelper;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.fragments.ArticleQuoteFragment;
import com.velderex.beauteous.fragments.BaseFragment;
import com.velderex.beauteous.fragments.DataLoaderFragment;
import com.velderex.beauteous.fragments.ListArticleFragment;
import com.velderex.beauteous.fragments.SearchResultFragment;
import com.velderex.beauteous.fragments.SearchResultFragment2;
import com.velderex.beauteous.fragments.ShopListFragment;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * Describe: 搜索
 */
public class SearchDetailActivity extends BaseActivity {
    Context context;
    EditText searchEditText;
    ImageView clearButton;
    TextView searchButton;
    /**
     * This -1 is only a starting value, since onCreate replaces it with the intent extra or 5 when
     * the extra is missing.
     */
    private int requestType = -1;
    /**
     * Holds the keyword the screen opened with; it is null when the intent lacks the extra, and
     * the isEmpty checks below handle that.
     */
    private String searchTag="";
    private BaseFragment currentFragment;
    /**
     * Newest entry first, with no duplicates, and only the first six entries are written to
     * storage.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Created only once, so repeated setupHeaderBar calls reuse the same wrapper.
     */
    private ItemViewHolder headerBar;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the child screen started with request code 848 returns, its result code and data
        // pass unchanged to this screen's caller and this screen closes.
        if (requestCode == 848) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // With the extra missing, the type becomes 5 (article search), so the -1 check below fires
        // only when a caller passes -1 explicitly.
        requestType=getIntent().getIntExtra("REQUEST_TYPE_KEY", 5);
        searchTag=getIntent().getStringExtra("search_tag_key");
        if (requestType == -1) {
            this.finish();
            return;
        }
        setContentView(R.layout.activity_search_detail);
        // History is loaded before the starting keyword is saved, so that keyword is merged into
        // the stored list and does not replace it.
        List<String> words = SearchTagHelper.loadHistory(getContext());
        if (words != null) {
            searchHistory.addAll(words);
        }
         if(!TextUtils.isEmpty(searchTag)){
             // A keyword given at launch counts as a search and moves to the front of the history.
             saveSearchHistory(searchTag);
         }


            searchEditText = (EditText) findViewById(R.id.search_edittext);
            searchEditText.setText(searchTag);
            if(!TextUtils.isEmpty(searchTag)){
                // Puts the cursor after the prefilled keyword so typing continues it.
                searchEditText.setSelection(searchTag.length());
            }
            findViewById(R.id.relative_search_detail).setOnTouchListener(new SearchDetailTouchListener(this));
        searchButton = (TextView) findViewById(R.id.text_search);
        // The first ActionTag value picks the branch in actionClickListener: 2 runs a search and 1
        // clears the box.
        searchButton.setTag(new ActionTag(2, -1));
        searchButton.setOnClickListener(actionClickListener);
        clearButton = (ImageView) findViewById(R.id.image_search_close);
        clearButton.setTag(new ActionTag(1, -1));
        clearButton.setOnClickListener(actionClickListener);
        searchEditText.addTextChangedListener(new SearchDetailTextWatcher(this));

        searchEditText.setOnTouchListener(new SearchInputTouchListener(this));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
         setupHeaderBar();
        searchButton.setText(getContext().getString(R.string.search));
        Bundle bundle = new Bundle();
        String getUrl;
        // Each case picks an endpoint and a fragment class and passes the keyword as an argument.
        // Types 1, 2, 3 and 10 also pass request_type_key so one fragment class can serve several
        // kinds of search. Type 5 instead builds a DataLoaderFragment with request_type_key 9 and
        // the footer turned off.
        switch (requestType) {
            case 5:
                getUrl = ApiUrls.getSearchArticleGroupV320Url();
                Boolean addFootView = false;
                DataLoaderFragment articleFragment = new DataLoaderFragment();
                Bundle articleArgs = new Bundle();
                articleArgs.putInt("request_type_key", 9);
                articleArgs.putString("get_url_key", getUrl);
                articleArgs.putBoolean("add_footView_key", addFootView);
                articleArgs.putString("search_tag_key", searchTag);
                articleFragment.setArguments(articleArgs);
                currentFragment=articleFragment;
                break;
            case 1:
                getUrl = ApiUrls.getSearchDoctorV320Url();
                currentFragment=  new SearchResultFragment2();
                bundle.putInt("request_type_key",1);
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 2:
                getUrl = ApiUrls.getSearchHospitalV320Url();

                currentFragment=  new SearchResultFragment2();
                bundle.putInt("request_type_key",2);
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 8:
                getUrl = ApiUrls.getSearchEquipUrl();
                currentFragment=  new SearchResultFragment();
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 7:
                getUrl = ApiUrls.getSearchInjectUrl();
                currentFragment=  new SearchResultFragment();
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 3:
                getUrl = ApiUrls.getSearchUserUrl();
                currentFragment=  new SearchResultFragment2();
                bundle.putInt("request_type_key",3);
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 6:
                getUrl = ApiUrls.getSearchItemUrl();
                currentFragment=  new ShopListFragment();
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            case 9:
                getUrl = ApiUrls.getSearchMaterialUrl();
                currentFragment=  new SearchResultFragment();
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;

            case 10:
                getUrl = ApiUrls.getAllMyArticlesUrl(1);
                currentFragment=  new ArticleQuoteFragment();
                bundle.putInt("request_type_key",10);
                bundle.putString("get_url_key",getUrl);
                bundle.putString("search_tag_key",searchTag);
                currentFragment.setArguments(bundle);
                break;
            default:
                break;

        }
        // The fragment here is newly built and not yet added, so isVisible() is false and
        // performSearch takes the transaction branch, which means the first query reaches the
        // fragment only through its arguments.
        performSearch();

    }

    /**
     * Hides the keyboard first, then sends the search to the fragment created in onCreate.
     */
    final void performSearch() {
        InputViewUtils.hideKeyboard(getContext(),searchEditText);
        // When the fragment is already on screen, the new text goes straight to its
        // searchWithKeyword. The cast chosen from requestType has to match the class built for
        // that type in onCreate.
        if (currentFragment.isVisible()) {
            String tag=searchEditText.getText().toString();
            if(requestType == 5){
                ((ListArticleFragment) currentFragment).searchWithKeyword(tag);
            }else if ((requestType == 1) || (requestType == 2)||requestType == 3){
                ((SearchResultFragment2) currentFragment).searchWithKeyword(tag);
            }else if(requestType == 6){
                ((ShopListFragment) currentFragment).searchWithKeyword(tag);
            }else if ((requestType == 8) || (requestType == 7)
                    ||(requestType == 9)){
                ((SearchResultFragment) currentFragment).searchWithKeyword(tag);
            }else if(requestType == 10){
                ((ArticleQuoteFragment) currentFragment).showQuoteHeader();
                ((ArticleQuoteFragment) currentFragment).hideQuoteHeader();
                ((ArticleQuoteFragment) currentFragment).searchWithKeyword(tag);
            }

        } else {
            // Replaces the container's content with a fade in both directions, tagged with the
            // fragment's own name. commitAllowingStateLoss lets the replace go through even after
            // the activity state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.container, currentFragment, currentFragment.getFragmentName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Example: history [a,b,c,d,e,f] and saving "c" gives [c,a,b,d,e,f]. Saving "g" then gives
     * seven entries [g,a,b,c,d,e,f], of which only [g,a,b,c,d,e] is stored, while the list in
     * memory keeps all seven.
     */
    public void saveSearchHistory(String keyWord) {
        if (!TextUtils.isEmpty(keyWord) && searchHistory != null) {
            // Removing the word first moves a repeated search to the front instead of adding a
            // second copy.
            searchHistory.remove(keyWord);
            searchHistory.add(0, keyWord);
            // keep at most 6 entries
            int count = searchHistory.size() <= 6 ? searchHistory.size() : 6;
            SearchTagHelper.saveHistory(getContext(), searchHistory.subList(0, count));
        }
    }

    private View.OnClickListener actionClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The ActionTag set on the view in onCreate decides the action, and a view without a
            // tag is ignored.
            ActionTag actionTag = (ActionTag) v.getTag();
            if (actionTag == null) return;
            int actionType = actionTag.getmActionType();
            switch (actionType) {
                case 1:
                    searchEditText.setText("");
                    break;
                case 2:
                    // Empty text shows a hint and returns before history or the fragment is
                    // touched.
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        showToast(R.string.hint_search_empty);
                        return;
                    }
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        saveSearchHistory(searchEditText.getText().toString());
                    }
                    performSearch();
                    break;
            }

        }
    };
    /**
     * Sets the header title from requestType, and any type not listed leaves the title empty. The
     * back arrow takes the same path as the system back key.
     */
    protected void setupHeaderBar() {
        if(headerBar==null){
            headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        }
        String title="";
        switch (requestType) {
            case 5:
                title = context.getString(R.string.topic_article);
                break;
            case 1:
                title = context.getString(R.string.topic_doctor);
                break;
            case 2:
                title = context.getString(R.string.topic_clinic);
                break;
            case 8:
                title = context.getString(R.string.topic_eq_search);
                break;
            case 7:
                title = context.getString(R.string.topic_pharma_search);
                break;
            case 3:
                title = context.getString(R.string.topic_user);
                break;
            case 6:
                title = context.getString(R.string.topic_search_project);
                break;
            case 9:
                title = context.getString(R.string.topic_search_others);
                break;
            case  10:
                title = context.getString(R.string.quote);
                break;
        }
        headerBar.showHeaderText(title);
        headerBar.showLeftIcon(R.drawable.btn_back_selector);
        headerBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
            }
        });
    }
}
