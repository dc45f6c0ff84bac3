package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;

/**
 * The older input base's tools (pictures, quote), shown while nothing is added yet.
 */
class ToolPanelController {

    final BaseInputActvity activity;
    View panel;

    ToolPanelController(BaseInputActvity activity) {
        this.activity = activity;
    }

    void init() {
        panel = activity.findViewById(R.id.layout_tool_panel);
        activity.findViewById(R.id.btn_tool_image).setOnClickListener(activity.bottomClickListener);
        activity.findViewById(R.id.btn_tool_quote).setOnClickListener(activity.bottomClickListener);
    }

    /** Both tools offered again. */
    void resetItems() {
        activity.findViewById(R.id.btn_tool_image).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_tool_quote).setVisibility(View.VISIBLE);
    }

    /** The default: the tools wait under the add button. */
    void showDefault() {
        hide();
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void hide() {
        panel.setVisibility(View.GONE);
    }
}
