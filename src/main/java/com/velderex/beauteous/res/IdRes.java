package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Views the user home screen (UserHomePageActivityNew) names through this table.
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
}
