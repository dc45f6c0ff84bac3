/*
 * Static helpers around the soft keyboard, the clipboard and a list that must shrink above a panel
 * covering the bottom of the screen. Show and hide calls go through InputMethodManager; the
 * several show and hide names share two implementations. keyboardHeight and listHeightOffset are
 * process-wide, so every list that goes through adjustListAndScroll shares one remembered height.
 */
package com.velderex.beauteous.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

/**
 * 软键盘、剪贴板，以及键盘弹出时列表的调整
 */
public class InputViewUtils {

    /**
     * 最近一次弹出的键盘（输入面板）高度
     */
    public static int keyboardHeight = 0;

    /**
     * 列表因键盘而缩短的高度，列表恢复 MATCH_PARENT 时清 0
     */
    public static int listHeightOffset = 0;

    public static void showKeyboard(Context context, View view) {
        // The view is focused first because the input method attaches to the focused view; without
        // it the show request can be ignored.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    /**
     * 没有指定输入框时直接切换出键盘
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden, but hides it when it is already
        // up, so repeated calls alternate.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInputFromWindow(context, view.getWindowToken());
    }

    public static void hideSoftInput(Context context, View view) {
        hideSoftInputFromWindow(context, view.getWindowToken());
    }

    public static void hideSoftInputFromWindow(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window works, since only its window token is used.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * 复制文字到剪贴板，成功返回 true
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            // Any failure, such as no clipboard service, is caught and reported as false instead
            // of thrown.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 底部被键盘（输入面板）挡住 height 像素时，列表缩短同样高度，
     * 并把第 position 行滚到距列表顶部 offset 处
     */
    public static void adjustListAndScroll(Context context, ListView listView, int position, int offset, int height) {
        // A repeat call with the height already applied does nothing, not even the scroll; since
        // the stored value is shared, a different list whose covered height matches skips its
        // layout too.
        if (height == listHeightOffset) {
            return;
        }
        View parent = (View) listView.getParent();
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        if (height > 0) {
            // The list ends where the panel begins: with a 1920-pixel parent, the list's top at
            // 200 and an 800-pixel panel, the list gets 920 pixels.
            lp.height = parent.getHeight() - listView.getTop() - height;
        } else {
            // Zero or a negative height means the panel is gone, so the list fills its parent
            // again and the stored offset becomes that value.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        keyboardHeight = height;
        listHeightOffset = height;
        listView.setLayoutParams(lp);
        // Header views count as rows, so adding their count makes position index the data rows
        // only.
        listView.setSelectionFromTop(position + listView.getHeaderViewsCount(), offset);
    }
}
