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

    /** Taps the row (the nearest clickable view around the text) that shows the text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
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
