package com.velderex.beauteous;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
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

    /** The view, once asserted as a person sees it: whole in its window, nothing drawn over its middle, its words not cut off. */
    public static <T extends View> T seen(T view) {
        Rect rect = new Rect();
        assertTrue(view + " shown", view.isShown());
        assertTrue(view + " whole in the window", view.getGlobalVisibleRect(rect)
                && rect.width() == view.getWidth() && rect.height() == view.getHeight());
        View top = drawnAt(view.getRootView(), rect.centerX(), rect.centerY());
        assertTrue(view + " covered by " + top, top == null || inside(top, view) || inside(view, top));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Layout words = text.getLayout();
            assertTrue(text.getText() + " cut off", words.getHeight()
                    <= text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom());
            for (int i = 0; i < words.getLineCount(); i++) {
                assertTrue(text.getText() + " cut off", words.getEllipsisCount(i) == 0 && words.getLineWidth(i)
                        <= text.getWidth() - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight() + 0.5f);
            }
        }
        return view;
    }

    /**
     * The text view, once asserted as read: somewhere its words stand apart from what the window draws behind them
     * (the same window with its words left out) by a contrast of 3:1 at least.
     */
    public static <T extends TextView> T readable(T text) {
        Bitmap words = drawn(text.getRootView());
        ColorStateList colours = text.getTextColors();
        text.setTextColor(Color.TRANSPARENT);
        Bitmap ground = drawn(text.getRootView());
        text.setTextColor(colours);
        Rect rect = new Rect();
        text.getGlobalVisibleRect(rect);
        double contrast = 1;
        for (int x = rect.left; x < rect.right; x++) {
            for (int y = rect.top; y < rect.bottom; y++) {
                double[] shades = {luminance(words.getPixel(x, y)), luminance(ground.getPixel(x, y))};
                contrast = Math.max(contrast, (Math.max(shades[0], shades[1]) + 0.05) / (Math.min(shades[0], shades[1]) + 0.05));
            }
        }
        assertTrue(text.getText() + " drawn in the colour of its ground (contrast " + contrast + ")", contrast >= 3);
        return text;
    }

    /** The window around root, drawn once as it is now (as the device draws a frame). */
    public static Bitmap drawn(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The relative luminance of an sRGB colour, 0 for black to 1 for white. */
    private static double luminance(int colour) {
        double[] linear = new double[3];
        int[] parts = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            linear[i] = c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * linear[0] + 0.7152 * linear[1] + 0.0722 * linear[2];
    }

    private static boolean inside(View view, View group) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == group) {
                return true;
            }
        }
        return false;
    }

    /** The view drawn last at x, y of the window that draws something there. */
    private static View drawnAt(View view, int x, int y) {
        Rect rect = new Rect();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0
                || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = drawnAt(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getBackground() != null || !(view instanceof ViewGroup) && view.getClass() != View.class ? view : null;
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
