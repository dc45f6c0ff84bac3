package com.velderex.beauteous.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: the shown text views under a view. */
final class Texts {

    private Texts() {
    }

    /** Whether a shown text view under root holds the text. */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The first shown text view under root whose text holds the given text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
