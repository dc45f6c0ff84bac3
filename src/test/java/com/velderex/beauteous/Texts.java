package com.velderex.beauteous;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** Test helper: finding shown text in a screen, and tapping it as a user would. */
public final class Texts {

    private Texts() {
    }

    /** The shown text view holding the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Scrolls the list on a little, as a reader does, and says whether the text is shown now. */
    public static boolean scrolledTo(ListView list, String text) {
        if (shows(list, text)) {
            return true;
        }
        list.scrollListBy(100);
        return false;
    }

    /** Taps the text: the nearest view at or around it that listens for taps. */
    public static void tap(View root, String text) throws InterruptedException {
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
