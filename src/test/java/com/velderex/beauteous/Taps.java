package com.velderex.beauteous;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/** Test helper: finds the text a screen shows, scrolls lists to it and taps it as a finger would. */
public final class Taps {

    private Taps() {
    }

    /** The shown view with the text, or null. */
    public static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the view: the nearest view around it that takes clicks gets it (after the app's half-second tap guard). */
    public static void tap(View view) throws InterruptedException {
        assertNotNull(view);
        Thread.sleep(600);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list scrolled to the row showing the text (null when no row shows it). */
    public static TextView scrolledTo(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = shown(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The recycler scrolled to the item showing the text (null when no item shows it). */
    public static TextView scrolledTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = shown(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the row showing the text, in the list given or in the list around that text on the screen given. */
    public static void pick(View within, String text) throws InterruptedException {
        View row = within instanceof ListView ? scrolledTo((ListView) within, text) : shown(within, text);
        assertNotNull(text, row);
        View list = row;
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        ListView rows = (ListView) list;
        Thread.sleep(600);
        int position = rows.getPositionForView(row);
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position,
                rows.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
