/*
 * Runs a search screen that first shows a tag and history list and then swaps in a results list.
 * Picking a tag and pressing the search button share one flow: record the key in history, hide the
 * keyboard, turn the button into a cancel action, then either re-query the results fragment if it
 * is visible or store the key in its arguments and swap it into the container. The search button's
 * ActionTag carries a boolean that updateSearchButton flips as the input changes, and the click
 * handler reads it to choose between searching and leaving. onCreate must build both fragments
 * before the first transaction, because showTagFragment uses the manager and tag fragment that
 * initFragments sets.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.fragments.SearchTagFragment;
import com.velderex.beauteous.fragments.SearchWholeResultFragment;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import org.apache.http.util.TextUtils;

public class SearchActivity extends BaseActivity {

    /**
     * Set in initFragments; both fragment transactions in this class go through it.
     */
    FragmentManager fragmentManager;
    SearchTagFragment tagFragment;
    SearchWholeResultFragment resultFragment;
    ViewGroup suggestionLayer;
    View emptyView;
    ViewGroup resultContainer;
    View headerView;
    EditText searchInput;
    TextView searchButton;
    ImageView clearButton;
    /**
     * Read from the launching intent and forwarded to the results fragment's arguments.
     */
    public String searchFromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        suggestionLayer = (ViewGroup) findViewById(R.id.suggestion_layer);
        emptyView = findViewById(R.id.empty_container);
        resultContainer = (ViewGroup) findViewById(R.id.result_container);

        headerView = findViewById(R.id.main_header);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (TextView) findViewById(R.id.btn_search);
        // action 2: the tag value tells whether to search (true) or go back (false)
        searchButton.setTag(new ActionTag(2, -1, false));
        searchButton.setOnClickListener(clickListener);

        clearButton = (ImageView) findViewById(R.id.search_clear_btn);
        // action 1: clear the input
        clearButton
                .setTag(new ActionTag(1, -1));
        clearButton.setOnClickListener(clickListener);

        // The three input listeners get this activity so they can call back into doSearch2 and
        // updateSearchButton, which are package-visible for that reason.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));

        suggestionLayer.setOnClickListener(new SearchTransitionClickListener(this));
        // Order matters: showTagFragment dereferences fragmentManager and tagFragment, which are
        // only assigned here.
        initFragments();
        showTagFragment();
    }

    /**
     * Puts the tag list in the shared container under its tag; a later search replaces it with the
     * results fragment in the same container.
     */
    protected void showTagFragment() {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        transaction.replace(R.id.container, tagFragment, SearchTagFragment.getFragmentTag());
        transaction.commit();
    }

    protected void initFragments() {
        searchFromWhere = getIntent().getStringExtra("search_from_where");
        fragmentManager = getSupportFragmentManager();
        // The null checks keep an existing instance, and with it its listener and argument bundle,
        // if this runs again.
        if(tagFragment == null){
            tagFragment = new SearchTagFragment();
            Bundle connectArgs = new Bundle();
            tagFragment.setArguments(connectArgs);
            tagFragment.setOnTagSelectedListener(tagSelectListener);
        }

        if(resultFragment == null){
            SearchWholeResultFragment fragment = new SearchWholeResultFragment();
            Bundle resultArgs = new Bundle();
            // The results fragment gets the origin at creation; the search key is added to this
            // same bundle later, just before the fragment is shown.
            resultArgs.putString("search_from_where", searchFromWhere);
            fragment.setArguments(resultArgs);
            resultFragment = fragment;
        }
    }

    private SearchTagFragment.OnTagSelectedListener tagSelectListener = new SearchTagFragment.OnTagSelectedListener() {
        @Override
        public void onTagSelected(int tagType, String key) {
            // An empty or null key does nothing, so no history entry, layout change or request is
            // made for it.
            if (!TextUtils.isEmpty(key)) {
                if(null != tagFragment){
                    tagFragment.addHistoryTag(key);
                }
                // Hides the suggestion layer and shows the results area before the query starts.
                suggestionLayer.setVisibility(View.INVISIBLE);
                resultContainer.setVisibility(View.VISIBLE);
                searchInput.setText(key);
                // Puts the cursor at the end of the key, e.g. after "lip" the cursor sits at
                // position 3.
                searchInput.setSelection(key.length());
                InputViewUtils.hideKeyboard(getActivityContext(), searchInput);
                Object tag2 = searchButton.getTag();
                if (tag2 != null) {
                    ((ActionTag) tag2).setValue(false);
                    searchButton.setText(getActivityContext().getString(R.string.cancel));
                }
                // A visible fragment searches in place; otherwise the key travels through its
                // arguments, and the replace brings it on screen.
                if(resultFragment.isVisible()){
                    resultFragment.searchWithKeyword(searchInput.getText().toString());
                }else{
                    Bundle args = resultFragment.getArguments();
                    args.putString("search_tag_key", searchInput.getText().toString());
                    FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                    transaction.replace(R.id.container, resultFragment, SearchWholeResultFragment.getFragmentTag());
                    // commitAllowingStateLoss lets the swap run even after the activity state has
                    // been saved, at the cost that it may not be restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    };

    private View.OnClickListener clickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            ActionTag tag = (ActionTag) v.getTag();
            if (tag == null) {
                return;
            }
            // Type 1 is the clear button and type 2 the search button, as set in onCreate.
            switch (tag.getmActionType()) {
            case 1:
                searchInput.setText("");
                break;
            case 2: {
                // Unboxes the value set by onCreate or updateSearchButton; true means the input
                // holds text to search.
                boolean doBack = (Boolean) tag.getValue();
                if (doBack) {
                    // Unlike the tag path, this branch does not check for an empty key before
                    // saving it to history.
                    String key = searchInput.getEditableText().toString();
                    if(null != tagFragment){
                        tagFragment.addHistoryTag(key);
                    }
                    InputViewUtils.hideKeyboard(getActivityContext(), searchInput);
                    Object tag2 = searchButton.getTag();
                    if (tag2 != null) {
                        ((ActionTag) tag2).setValue(false);
                        searchButton.setText(getActivityContext().getString(R.string.cancel));
                    }
                    if(resultFragment.isVisible()){
                        resultFragment.searchWithKeyword(searchInput.getText().toString());
                    }else{
                        Bundle args = resultFragment.getArguments();
                        args.putString("search_tag_key", searchInput.getText().toString());
                        FragmentTransaction transaction = fragmentManager
                            .beginTransaction();
                        transaction.replace(R.id.container, resultFragment, SearchWholeResultFragment.getFragmentTag());
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    // With no text the button acts as cancel and leaves the screen.
                    onBackPressed();
                }
                break;
            }
            }
        }
    };

    /**
     * Searches a typed key the same way as a picked tag.
     */
    final void doSearch2(String key) {
        // The tag type is not read by the listener, so -1 only fills the parameter.
        tagSelectListener.onTagSelected(-1, key);
    }

    /**
     * An empty or null key shows cancel and sets false; any text shows search and sets true, so
     * the click handler searches only when there is input.
     */
    final void updateSearchButton(String key){
        if(TextUtils.isEmpty(key)){
            searchButton.setText(getActivityContext().getString(R.string.cancel));
            ActionTag tag = (ActionTag) searchButton.getTag();
            if (tag != null) {
                tag.setValue(false);
            }
        }else{
            searchButton.setText(getActivityContext().getString(R.string.search));
            ActionTag tag = (ActionTag) searchButton.getTag();
            if (tag != null) {
                tag.setValue(true);
            }
        }
    }
}
