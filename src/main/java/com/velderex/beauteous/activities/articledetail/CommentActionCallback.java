package com.velderex.beauteous.activities.articledetail;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.activities.BaseInputActivity;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.XListView;

/**
 * While the comment input covers the detail page, the list is shortened to the part left visible
 * and the row being answered is scrolled into it. The page's onResume gives the list its full
 * height back.
 */
class CommentActionCallback implements BaseInputActivity.HeightListener {

    final int position;
    final ArticleDetailBasicActivity activity;
    final XListView listView;
    final Handler handler;

    CommentActionCallback(int position, ArticleDetailBasicActivity activity, XListView listView,
            Handler handler) {
        this.position = position;
        this.activity = activity;
        this.listView = listView;
        this.handler = handler;
    }

    /**
     * height is how much of the page the input covers, in pixels.
     */
    @Override
    public void onHeightChanged(final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                InputViewUtils.keyboardHeight = height;
                ViewGroup.LayoutParams lp = listView.getLayoutParams();
                lp.height = ((View) listView.getParent()).getHeight() - height;
                listView.setLayoutParams(lp);
                listView.smoothScrollToPosition(position + listView.getHeaderViewsCount());
            }
        });
    }
}
