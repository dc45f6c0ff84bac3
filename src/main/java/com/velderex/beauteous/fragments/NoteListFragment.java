/*
 * Builds the list URL for a notes screen from its arguments and leaves the page loading to an
 * ArticleGroupListLoader. newInstance stores the topic id and the entry type. onCreate derives
 * "get_url_key" from them once, before the superclass's onCreate runs, so the URL is already in
 * the arguments when that runs.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.presenter.ArticleGroupListLoader;
import com.velderex.beauteous.presenter.BaseListLoader;

/**
 * Notes by entry type (request_type_key), page by page: 4 the user's own notes, 14 a label's,
 * 32 and 33 a doctor's articles and cases, any other a topic's (key_article_topic_id).
 */
public class NoteListFragment extends ContentFragment {

    public static NoteListFragment newInstance(long topicId, int type) {
        NoteListFragment fragment = new NoteListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_article_topic_id", topicId);
        bundle.putInt("request_type_key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A caller that put its own "get_url_key" keeps it, and null arguments get no URL at all.
        if (args != null && !args.containsKey("get_url_key")) {
            args.putString("get_url_key", listUrl(args));
        }
        super.onCreate(savedInstanceState);
    }

    static String listUrl(Bundle args) {
        UserInfoObject user = (UserInfoObject) args.getSerializable("key_userInfoObject");
        // Without a key_userInfoObject the owner id is 0, so types 32 and 33 then ask for user 0's
        // articles or cases.
        long owner = user == null ? 0 : user.getUserid();
        switch (args.getInt("request_type_key")) {
            case 4:
                return ApiUrls.getGeneralMyArticlesUrl();
            case 14:
                // newInstance never sets key_article_label_id, so another caller must put it in;
                // if it is missing, getLong gives 0.
                return ApiUrls.getAllListItemUrl(args.getLong("key_article_label_id"));
            case 32:
                return ApiUrls.getDoctorArticlesUrl(owner);
            case 33:
                return ApiUrls.getDoctorCasesUrl(owner);
            default:
                return ApiUrls.getTopicListUrl(args.getLong("key_article_topic_id"));
        }
    }

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new ArticleGroupListLoader(context);
    }
}
