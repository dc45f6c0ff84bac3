package com.velderex.beauteous.activities;

import android.view.KeyEvent;
import android.view.View;

import com.velderex.beauteous.R;

/**
 * The note screen's bar and floor menu: back (a note not yet published asks first), the title and
 * more buttons open or close the menu, the shade closes it, and the menu's two entries load all
 * floors or only the author's, from the first page.
 */
class ToolbarClickListener implements View.OnClickListener {

    final DiscussNoteDetailActivity activity;

    ToolbarClickListener(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_back_btn) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else if (id == R.id.relative_title || id == R.id.image_more_btn) {
            toggleMenu();
        } else if (id == R.id.view_masker) {
            if (activity.menuOpen) {
                toggleMenu();
            }
        } else if (id == R.id.layout_whole_user || id == R.id.layout_only_owner) {
            activity.sourceType = id == R.id.layout_whole_user ? 0 : 1;
            activity.page = 1;
            toggleMenu();
            activity.requestFloorList();
        }
    }

    private void toggleMenu() {
        activity.rotateTitleSelector();
        if (activity.menuOpen) {
            activity.hideMenu();
            activity.hideMasker();
        } else {
            activity.showMasker();
            activity.showMenu();
        }
    }
}
