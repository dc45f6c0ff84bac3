package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/**
 * Layouts the user home screen (UserHomePageActivityNew) names through this table.
 */
public class LayoutIds {
    public static final int activityUserHomePage = R.layout.activity_resizable_container_layout;

    // the note editor (SendNoteActivity)
    public static final int activitySendNote = R.layout.activity_send_note;
}
