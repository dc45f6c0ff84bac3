package com.velderex.beauteous.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velderex.beauteous.controllers.MainForwardController;
import com.qiyukf.unicorn.R;

/**
 * The back-to-top and home buttons over a list (BaseActivity.setupTopAndHomeLayout): top goes to
 * the first row, home to the main screen; both show once the first row has scrolled away.
 */
class TopAndHomeListener implements View.OnClickListener, AbsListView.OnScrollListener {

    final Activity activity;
    final ListView list;
    final ViewGroup layout;

    TopAndHomeListener(Activity activity, ListView list, ViewGroup layout) {
        this.activity = activity;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_top) {
            list.setSelection(0);
        } else {
            MainForwardController.toMainActivity(activity);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        layout.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
