package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The face panel of the older input base, shown in place of the keyboard.
 */
class KeyboardController {

    final BaseInputActvity activity;
    View panel;

    KeyboardController(BaseInputActvity activity) {
        this.activity = activity;
    }

    void init() {
        panel = activity.findViewById(com.velderex.beauteous.R.id.layout_face_panel);
        hide();
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void hide() {
        panel.setVisibility(View.GONE);
    }
}
