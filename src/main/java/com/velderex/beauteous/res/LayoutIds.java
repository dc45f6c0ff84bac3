package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Layouts the user home screen (UserHomePageActivityNew) and the older publish screens name through
 * this table.
 */
public class LayoutIds {
    public static final int activityUserHomePage = R.layout.activity_resizable_container_layout;

    // the note editor (SendNoteActivity)
    public static final int activitySendNote = R.layout.activity_send_note;

    // the older publish screens
    public static final int postArticle = R.layout.activity_new_article;
    public static final int publishBeautify = R.layout.activity_publish_beautify_new;
}
