/*
 * Fragment that lists a board's articles through ListArticleFragment. newInstance builds it with
 * the request type, the board's article url and the board object, all placed in its arguments.
 */
package com.velderex.beauteous.fragment;

import android.os.Bundle;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.fragments.ListArticleFragment;

/**
 * A board's diaries and posts, page by page (DetailBoardActivity).
 */
public class BoardFragment extends ListArticleFragment {

    public static BoardFragment newInstance(int type, BoardItemObject board, long bid) {
        BoardFragment fragment = new BoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type_key", type);
        // The url comes from bid alone while board is passed only as data, so both should name the
        // same board.
        bundle.putString("get_url_key", ApiUrls.getBoardArticlesUrl(bid));
        bundle.putSerializable("key_detail_broad", board);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tag used when adding the fragment, fixed to the class's full name.
     */
    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragment.BoardFragment";
    }

    public void reloadData() {
        scrollToTop();
    }
}
