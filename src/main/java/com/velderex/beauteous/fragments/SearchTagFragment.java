/*
 * Builds the search suggestion page: a three-column grid of hot tags and a flow of up to six
 * recent search tags. Hot tags come from words cached by SearchTagHelper, or from the search_tags
 * string array when none are cached. A network request for the hot-search list is sent once the
 * activity is created. Tapping a history tag reports it to the OnTagSelectedListener;
 * addHistoryTag moves a tag to the front and saves the first six, and the clear dialog wipes the
 * history.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.SearchTagHelper;
import com.velderex.beauteous.datamodels.SearchTagObject;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索tag页
 *
 */
public class SearchTagFragment extends BaseFragment {

    /**
     * Section that wraps the history flow; hidden when there is no history or after clearing.
     */
    private View bindTagView;
    private FlowLayout tagFlow;
    private TextView clearButton;
    OnTagSelectedListener tagSelectedListener;
    private List<String> historyTags = new ArrayList<>();
    /**
     * Per-position backgrounds for the first 13 grid tags, applied by bindTagView.
     */
    public int[] tagColors = new int[]{0xfffbf7f4, 0xfffff4e2, 0xfffbf7f4, 0xffe4f5ff, 0xfffbf7f4
            , 0xfffbf7f4, 0xfffbf7f4, 0xfff9eeff, 0xfffbf7f4, 0xfffbf7f4, 0xfffbf7f4
            , 0xffe8ffe3};

    public static interface OnTagSelectedListener {
        public void onTagSelected(int postionInGrid, String tag);
    }

    /**
     * History tags pass -1 as the grid position because they are not grid items; the text comes
     * from the view's tag, set when the item was added.
     */
    private View.OnClickListener tagClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            String tag = (String) view.getTag();
            if (tagSelectedListener != null) {
                tagSelectedListener.onTagSelected(-1, tag);
            }
        }
    };

    final void showClearDialog() {
        final CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTexts(getString(R.string.normalCommonDialog_title),
                getString(R.string.clear_history_default_text),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn));
        dialog.setListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick() {
                historyTags.clear();
                // The in-memory list is cleared first, then commit writes the removal
                // synchronously.
                mActivity.getSharedPreferences("HistoryTagInfo", Context.MODE_PRIVATE).edit().remove("history_key").commit();
                bindTagView.setVisibility(View.GONE);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Drops any still-queued request tagged "SearchTag" from an earlier call, so only the
        // newest one is pending.
        RequestQueueHelper.requestQueue.cancelAll("SearchTag");
        Request<String> loginRequest = new JsonRequest(
                mActivity,
                ApiUrls.getHotSearchQueryUrl(),
                new SearchTagCallback(this));
        loginRequest.setTag("SearchTag");
        RequestQueueHelper.requestQueue.add(loginRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_search_tag, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Column count for the grid, also used to split the screen width for history items.
        int num_columns = 3;
        Point size = new Point();
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        GridView gridView = (GridView) view.findViewById(R.id.tageGird);
        List<String> tags = new ArrayList<>();
        Context context = mActivity;
        SearchTagHelper helper = new SearchTagHelper(context);
        // Cached hot words win; the bundled array is the fallback.
        if (helper.loadHotWords() != null) {
            for (SearchTagObject obj : helper.loadHotWords().getObj()) {
                tags.add(obj.getQ());
            }
        } else {
            String[] tagArray = context.getResources().getStringArray(R.array.search_tags);
            for (String item : tagArray) {
                tags.add(item);
            }
        }
        // The cast holds because tags was created as an ArrayList.
        gridView.setAdapter(new SearchTagAdapter(mActivity, (ArrayList<String>) tags));
        gridView.setOnItemClickListener(new BackClickListener4(this));
        ///clear
        clearButton = (TextView) view.findViewById(R.id.clear_button);
        bindTagView = view.findViewById(R.id.container);
        tagFlow = (FlowLayout) view.findViewById(R.id.tag_container);
        clearButton.setOnClickListener(new BackClickListener3(this));
        List<String> historyTagsTemp = SearchTagHelper.loadHistory(mActivity);
        if (historyTagsTemp != null && !historyTagsTemp.isEmpty()) {
            // History is trimmed to its first six entries: nine saved tags show six, four show
            // four.
            int historySize = historyTagsTemp.size() >= 6 ? 6 : historyTagsTemp.size();
            historyTagsTemp = historyTagsTemp.subList(0, historySize);
            historyTags.addAll(historyTagsTemp);
        }
        if (!historyTags.isEmpty()) {
            // Example: if 7dp converts to 21px on a screen 1080px wide, each history item is (1080
            // - 42) / 3 = 346px wide, using integer division.
            int width = SystemUtils2.dpToPx(mActivity, 7.0F);
            int itemWidth = (size.x - width * 2) / num_columns;
            for (String historyTag : historyTags) {
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_history_tag, null);
                TextView contentTextView = (TextView) itemView.findViewById(R.id.content);
                contentTextView.setText(historyTag);
                tagFlow.addView(itemView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The text is stored as the view's tag for tagClickListener to read.
                itemView.setTag(historyTag);
                itemView.setOnClickListener(tagClickListener);
            }
        } else {
            bindTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the tag to the front without duplicates, e.g. [a, b, c] plus b gives [b, a, c]; the
     * in-memory list keeps every entry, but only the first six are saved.
     */
    public void addHistoryTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            historyTags.remove(tag);
            historyTags.add(0, tag);
            int historySize = historyTags.size() <= 6 ? historyTags.size() : 6;
            List<String> tempItems = historyTags.subList(0, historySize);
            SearchTagHelper.saveHistory(mActivity, tempItems);
        }
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.tagSelectedListener = listener;
    }

    private void bindTagView(View TagView, String tag, int position) {
        TextView contentTextView = (TextView) TagView.findViewById(R.id.content);
        int currentColor;
        // Positions 0 to 12 use tagColors; 13 and above use a fixed fallback color.
        if (position <= tagColors.length - 1) {
            currentColor = tagColors[position];
        } else {
            currentColor = 0xfffbf7f4;
        }
        contentTextView.setBackgroundColor(currentColor);
        contentTextView.setText(tag);
    }

    public static String getFragmentTag() {
        return SearchTagFragment.class.getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    /**
     * Grid adapter over the hot-tag strings that colors each cell by its position through
     * bindTagView.
     */
    private class SearchTagAdapter extends BaseAdapter {
        private ArrayList<String> items;
        private Context context;

        public SearchTagAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View tagView = convertView;
            if (tagView == null) {
                // Inflating with the parent and false gives the grid's layout params without
                // attaching the view.
                tagView = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
            }
            bindTagView(tagView, items.get(position), position);
            return tagView;
        }
    }
}
