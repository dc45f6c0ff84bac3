/*
 * Article list for a tag, topped by a horizontal strip of related tags. The strip slides out of
 * view as the reader moves down the list and slides back when moving up or reaching the top. A
 * blank list header reserves the strip's space. The touch and scroll listeners share the show and
 * hide animators, each cancelling the opposite running animation before starting its own.
 * bindAdapter requests tags first and refreshes the articles shortly after. updateTagState reports
 * the current tag outward and adds or removes the header depending on whether any tags exist.
 */
package com.velderex.beauteous.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.velderex.beauteous.activities.TagDetailActivity;
import com.velderex.beauteous.adapter.TagListAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.ArticleListPresenter;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class TagDetailListFragment extends ListBaseFragment2
        implements ArticleListPresenter.ArticleListView {
    /**
     * Animators are rebuilt on each start, and only when the same-direction one is not already
     * running, so repeated triggers never restart a slide midway.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    private RecyclerView tagRecyclerView;
    private TagListAdapter tagAdapter;
    private View blankHeaderView;
    /**
     * Tracks whether the header is detached from the list, so it is never added or removed twice.
     */
    private boolean blankHeaderRemoved;
    private TagDetailActivity.OnTagLoadedListener tagChangeListener;

    int scrollThreshold = 6;  //滑动距离超过该值，就认为是滑动


    /**
     * Drag handler that hides the strip when the finger moves up and shows it when it moves down.
     * It returns false in every case, so the list still receives and scrolls with the event.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        float startY = 0;
        float currentY = 0;
        int lastDelta = 0;
        int delta = 0;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // With no tags there is no strip to move.
            if (tagAdapter.getItemCount() == 0) return false;

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = e.getY();
                    currentY = e.getY();
                    delta = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    delta = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // No sliding while the header or the first row is the first visible position;
                    // the scroll listener handles that region.
                    if (listView.getFirstVisiblePosition() <= 1) {
                        return false;
                    }
                    float y = e.getY();
                    // Moves within the threshold are ignored. With threshold 21, a move from Y 100
                    // to 115 is skipped, while 100 to 125 gives delta 25 and shows the strip.
                    if (Math.abs(y - startY) > scrollThreshold) {
                        currentY = y;
                    } else {
                        return false;
                    }
                    delta = (int) (currentY - startY);
                    if (lastDelta != delta) {
                        // A negative delta means the finger moved up, so the strip slides up by
                        // its full height.
                        if (delta < 0) {
                            if (showAnimator != null && showAnimator.isRunning()) {
                                showAnimator.cancel();
                            }

                            if (hideAnimator == null || !hideAnimator.isRunning()) {
                                hideAnimator = new AnimatorSet();
                                ObjectAnimator animator = ObjectAnimator.ofFloat(tagRecyclerView, "translationY", -tagRecyclerView.getHeight());
                                hideAnimator.setDuration(200);
                                hideAnimator.play(animator);
                                hideAnimator.start();
                            }
                        } else {
                            if (hideAnimator != null && hideAnimator.isRunning()) {
                                hideAnimator.cancel();
                            }
                            if (showAnimator == null || !showAnimator.isRunning()) {
                                showAnimator = new AnimatorSet();
                                ObjectAnimator animator = ObjectAnimator.ofFloat(tagRecyclerView, "translationY", 0);
                                showAnimator.setDuration(200);
                                showAnimator.play(animator);
                                showAnimator.start();
                            }
                        }
                    }
                    // Resetting the start makes each next delta measure only the latest step, so a
                    // change of direction takes effect on the next accepted move.
                    startY = currentY;
                    return false;
            }

            return false;
        }
    };

    /**
     * Scroll handler that keeps the strip attached to the header near the top and hides it on a
     * forward fling.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Written by onScrollStateChanged and read by onScroll to tell dragging from flinging.
        int scrollState = 0;
        int lastFirstVisible = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (tagAdapter.getItemCount() == 0) return;
            int previousFirstVisible = lastFirstVisible;
            lastFirstVisible = firstVisibleItem;
            // While the header is still partly on screen (for example height 80 and Y -30, since
            // -30 > -80) and the user is dragging (state 1) near the top, the strip is pinned to
            // the header's Y so it scrolls with it.
            if (blankHeaderView.getY() > -blankHeaderView.getHeight() && scrollState == 1 && firstVisibleItem <= 1) {
                tagRecyclerView.setY(blankHeaderView.getY());
            } else {
                // Otherwise, reaching position 0 slides the strip back fully into view.
                if (firstVisibleItem == 0) {
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        hideAnimator.cancel();
                    }
                    if (showAnimator == null || !showAnimator.isRunning()) {
                        showAnimator = new AnimatorSet();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tagRecyclerView, "translationY", 0);
                        showAnimator.setDuration(200);
                        showAnimator.play(animator);
                        showAnimator.start();
                    }
                }
            }

            // A fling that moves the first visible item forward, compared with the previous
            // callback's position, hides the strip.
            if (firstVisibleItem > 0 && firstVisibleItem > previousFirstVisible && scrollState == SCROLL_STATE_FLING) {
                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }

                if (hideAnimator == null || !hideAnimator.isRunning()) {
                    hideAnimator = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tagRecyclerView, "translationY", -tagRecyclerView.getHeight());
                    hideAnimator.setDuration(200);
                    hideAnimator.play(animator);
                    hideAnimator.start();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
        }
    };

    /**
     * Jumps the list to position 0; does nothing before the list view exists.
     */
    public void scrollToTop2() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Shared by list rows and tag chips. It routes each tap by the ActionTag stored in the view's
     * tag and ignores unknown action types and null values.
     */
    private SafeClickListener tagClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            ActionTag actionTag = (ActionTag) view.getTag();
            if (actionTag == null) return;
            switch (actionTag.getmActionType()) {
                case 204:
                    UserInfoObject user = (UserInfoObject) actionTag.getValue();
                    if (user != null)
                        SNSForwardController.toUserPage(mActivity, user);
                    break;
                case 200:
                    ArticleGroupObject article = (ArticleGroupObject) actionTag.getValue();
                    if (article != null)
                        SNSForwardController.toArticleGroupDetails(mActivity, article.getGid());
                    break;
                case 203:
                    TagObject tag = (TagObject) actionTag.getValue();
                    if (tag != null)
                        SNSForwardController.toTagDetail(mActivity, tag);
                    break;
                case 1:
                    TagObject group = (TagObject) actionTag.getValue();
                    if (group != null) {
                        // Only this path records an analytics event before opening the tag list by
                        // id.
                        AnalyticsHelper.trackEvent(mActivity, "sns_circle_one");
                        SNSForwardController.toTagDetailList(mActivity, group.gettId());
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_label_fan_exp_list, container, false);
        double factor = 0.9;
        // The threshold is 90% of the device touch slop, truncated, so a slop of 24 gives 21.
        scrollThreshold = (int) (ViewConfiguration.get(mActivity).getScaledTouchSlop() * factor);

        return fragmentView;
    }

    @Override
    public void addHeader() {
        // The header is added as non-selectable and starts GONE, so no gap shows until
        // updateTagState finds tags.
        blankHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.item_blank_80dp_view, null, false);
        listView.addHeaderView(blankHeaderView, null, false);
        blankHeaderRemoved = false;
        blankHeaderView.setVisibility(View.GONE);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        adapter.setClickListener(this.tagClickListener);
        //第一次进入时，显示圈子话题和帖子列表
        ((ArticleListPresenter) presenter).loadTags();
        // Tags are requested first, and the article refresh is posted 150 ms later on the list's
        // message queue.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.refresh();
            }
        }, 150);
    }

    /**
     * Returns null before the presenter exists.
     */
    public TagObject getCurrentTag() {
        if (presenter != null) {
            return (((ArticleListPresenter) presenter).getTag());
        }

        return null;
    }

    public void updateTagState() {
        //回调外部页面所需数据
        if (presenter != null && tagChangeListener != null) {
            tagChangeListener.onTagLoaded(getCurrentTag());
        }
        // Skipped until addHeader has created the header.
        if (blankHeaderView != null) {
            // With tags the header is shown (added back if it was removed); with none it is
            // removed from the list and the bar hidden.
            if (tagAdapter.getItemCount() != 0) {
                if (blankHeaderRemoved) {
                    listView.addHeaderView(blankHeaderView, null, false);
                    blankHeaderRemoved = false;
                }
                blankHeaderView.setVisibility(View.VISIBLE);
            } else if (!blankHeaderRemoved) {
                listView.removeHeaderView(blankHeaderView);
                blankHeaderRemoved = true;
            }

            // The strip is hidden entirely when there are no tags.
            tagAdapter.notifyDataSetChanged();
            tagRecyclerView.setVisibility(tagAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setTagChangeListener(TagDetailActivity.OnTagLoadedListener tagChangeListener) {
        this.tagChangeListener = tagChangeListener;
    }

    @Override
    protected BaseListLoader createPresenter(Context context) {
        return new ArticleListPresenter(context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tapping the empty view retries both loads, tags and articles, as on first entry.
                noDataView.setVisibility(View.INVISIBLE);
                ((ArticleListPresenter) presenter).loadTags();
                presenter.refresh();
            }
        });

        // Pull-to-refresh is off, and the touch and scroll listeners that drive the strip are
        // attached here.
        listView.setPullRefreshEnabled(false);
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(scrollListener);

        tagRecyclerView = (RecyclerView) view.findViewById(R.id.tag_list_view);
        // The adapter is created once from the presenter's tag list and kept across repeated
        // initView calls; only its click listener is set again.
        if (tagAdapter == null) {
            tagAdapter = new TagListAdapter(mActivity, ((ArticleListPresenter) presenter).getTags());
        }
        tagAdapter.setClickListener(tagClickListener);

        // The tag strip scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * The class name serves as the fragment's tag and is also what getFragmentName returns.
     */
    public static String getFragmentTag() {
        return TagDetailListFragment.class.getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
