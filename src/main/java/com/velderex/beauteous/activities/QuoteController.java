/*
 * Owns the quote panel of the input screen. init must run first: it finds the views, routes the
 * delete button to the activity's bottom click listener and leaves the panel hidden. updateQuote,
 * show and hide then act on those views.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;

/**
 * The quoted article of the older input base: its title, and a button that drops it.
 */
class QuoteController {

    final BaseInputActvity activity;
    View panel;
    TextView title;

    QuoteController(BaseInputActvity activity) {
        this.activity = activity;
    }

    void init() {
        panel = activity.findViewById(R.id.layout_quote_panel);
        title = (TextView) activity.findViewById(R.id.text_quote_title);
        activity.findViewById(R.id.btn_quote_delete).setOnClickListener(activity.bottomClickListener);
        hide();
    }

    void updateQuote() {
        // When there is no quote, the title is cleared to an empty string.
        title.setText(activity.getWriteInfo().mQuoteArticle == null ? "" : activity.getWriteInfo().mQuoteArticle.getTitle());
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void hide() {
        panel.setVisibility(View.GONE);
    }
}
