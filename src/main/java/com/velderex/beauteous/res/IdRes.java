package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Views the user home screen (UserHomePageActivityNew) and the older publish screens name through
 * this table.
 */
public class IdRes {
    public static final int userHomeTitleBar = R.id.relative_header_bar;
    public static final int noDataTipView = R.id.noDataView;
    public static final int contentView = R.id.container;
    public static final int headerView = R.id.status_bar_placeholder;

    // the note editor (SendNoteActivity)
    public static final int sendNoteTitleBar = R.id.relative_header_bar;
    public static final int subjectLayout = R.id.layout_title;
    public static final int titleEdit = R.id.edit_title;
    public static final int contentEdit = R.id.edit_content;
    public static final int picsView = R.id.pics_view;

    // the older publish chooser (PostArticleActivityNew)
    public static final int backButton = R.id.left_back;
    public static final int topContainer = R.id.news_chose_news_group;
    public static final int bottomContainer = R.id.news_choose_group;
    public static final int emptyHint = R.id.news_choose_null_note;
    public static final int listView = R.id.list_content;
    // the older diary publish screen (PublishBeautifyActivity)
    public static final int titleBar = R.id.relative_header_bar;
    public static final int viewPager = R.id.viewpager;
}
