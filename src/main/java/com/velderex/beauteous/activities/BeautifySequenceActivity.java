/*
 * Shows one group of articles as a list and lets the viewer open articles, view pictures, and
 * share or publish. onCreate builds a BeautifySequenceObject from the list item passed in the
 * intent, and finishes at once if none was passed. buildItemList turns that object into one group
 * row followed by one row per article, and SequenceAdapter renders these rows. loadSequence and
 * loadArticles send group requests whose replies go to listener classes constructed with this
 * activity, and loadArticles resets the shared page counter for a fresh load. Whether the
 * logged-in user owns the sequence decides if a publish button or a share button is shown.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ActionSheetDialog;
import com.velderex.beauteous.adapter.SequenceAdapter;
import com.velderex.beauteous.controller.ActivityNavigator;
import com.velderex.beauteous.controller.LoginManager;
import com.velderex.beauteous.controller.ShareHelper;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.BeautifySequenceObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.http.HttpRequest;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.view.BeautifyMoreSequenceFooterView;
import com.velderex.beauteous.views.XListView;
import com.velderex.beauteous.view.XListViewListener;

import java.util.ArrayList;

public class BeautifySequenceActivity extends BaseActivity {

    /**
     * Adapter rows; buildItemList clears and refills this same list instead of replacing it, so
     * the instance passed to SequenceAdapter stays the one being filled.
     */
    ArrayList<ActionSheetDialog> sequenceItems;

    XListView contentList;

    SequenceAdapter adapter;

    BeautifySequenceObject sequence;

    BeautifyMoreSequenceFooterView footerView;

    // 列表加载更多的事件监听接口
    XListViewListener loadMoreListener = new SequenceLoadListener(this);

    // 适配器点击事件处理
    View.OnClickListener clickListener = new SequenceClickListener(this);

    // 分页
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user extra is only used when the project carries no article, because the article's
        // own user wins below.
        BeautifyListItemObject project = (BeautifyListItemObject) getIntent().getSerializableExtra("KEY_PROJECT");
        UserInfoObject userInfo = (UserInfoObject) getIntent().getSerializableExtra("KEY_USER");
        if (null != project) {
            BeautifyAricleObject aricle = project.getArticle();
            BeautifyGroupObject group = project.getGroup();
            ArrayList<BeautifyAricleObject> articles = new ArrayList<BeautifyAricleObject>();
            if (aricle != null) {
                articles.add(aricle);
            }
            // The sequence starts from this single item, so its article list holds at most one
            // article.
            sequence = new BeautifySequenceObject();
            sequence.setGroup(group);
            if (aricle != null) {
                sequence.setUserInfoObject(aricle.getUser());
            } else if (userInfo != null) {
                sequence.setUserInfoObject(userInfo);
            }
            sequence.setArticles(articles);
        }

        // Without a project the sequence stays null, and the activity finishes before any layout
        // is set, so nothing below runs with a null sequence.
        if (sequence == null) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_beautify_sequece);
        }

        // 构造数据
        buildItemList();
        // buildItemList must run before this line, since it creates and fills sequenceItems.
        adapter = new SequenceAdapter(BeautifySequenceActivity.this, sequenceItems);
        adapter.setOnItemViewClickListener(clickListener);
        adapter.setImageLoader(imageLoader);

        // footerView
        footerView = new BeautifyMoreSequenceFooterView(this);
        footerView.setCallback(imageLoader);

        // 主页面列表
        contentList = (XListView) findViewById(R.id.list_content);
        contentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentList.setDividerHeight(0);
        contentList.setFadingEdgeLength(0);
        contentList.setPullLoadEnable(true);
        contentList.setXListViewListener(loadMoreListener);
        contentList.hideHeader();
        contentList.setAdapter(adapter);
        // The footer is added as not selectable, so clicks on it are not reported as item clicks.
        contentList.addFooterView(footerView, null, false);
        contentList.setOnItemClickListener(new SequenceItemClickListener(this));
        bindToolButtons(contentList, findViewById(R.id.tool_btns));
        findViewById(R.id.image_back_btn).setOnClickListener(new SequenceBackClickListener(this));
        UserInfoObject user = sequence.getUserInfoObject();
        LoginManager loginManager = new LoginManager(this);
        // Only when the sequence's author id matches the logged-in user's id is the publish-live
        // button wired and the share button hidden; for anyone else, publish is hidden and share
        // is shown and wired.
        if (user != null && loginManager.isLogin() && loginManager.getUserInfo().getUserid() == user.getUserid()) {
            findViewById(R.id.image_share_btn).setVisibility(View.INVISIBLE);
            findViewById(R.id.text_publish_live).setOnClickListener(new PublishLiveClickListener(this));
        } else {
            findViewById(R.id.text_publish_live).setVisibility(View.INVISIBLE);
            findViewById(R.id.image_share_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.image_share_btn).setOnClickListener(new ShareClickListener(this));
        }
        scrollToTop();
    }

    /**
     * Rows are built as (type, index, sequence): type 0 is the group header and type 1 is an
     * article at that index. For example, with 3 articles the list becomes (0,0), (1,0), (1,1),
     * (1,2), which is 4 rows.
     */
    protected final void buildItemList() {
        if (null == sequenceItems) {
            sequenceItems = new ArrayList<ActionSheetDialog>();
        }
        sequenceItems.clear();
        ActionSheetDialog item;
        // 添加组的栏目
        item = new ActionSheetDialog(0, 0, sequence);
        sequenceItems.add(item);
        // 该组下的所有内容
        int size = sequence.getArticles().size();
        for (int i = 0; i < size; i++) {
            item = new ActionSheetDialog(1, i, sequence);
            sequenceItems.add(item);
        }
    }

    /**
     * Requests the group's info by its gid; success and failure go to the sequence listener
     * classes.
     */
    protected final void loadSequence() {
        HttpRequest request = new HttpRequest( //
                this, //
                ApiUrls.groupInfoUrl(sequence.getGroup().getGid()), //
                new SequenceResponseListener(this), new SequenceErrorListener(this));
        request.prepare();
        RequestManager.add(request);
    }

    protected final void loadArticles(final boolean isLoadingMore) {
        // A fresh load restarts at page 1; a load-more keeps whatever page value is current.
        if (isLoadingMore == false) {
            page = 1;
        }
        HttpRequest request = new HttpRequest( //
                this, //
                ApiUrls.groupArticlesUrl(sequence.getGroup().getGid(), page), //
                new ArticlesResponseListener(this, isLoadingMore), //
                new ArticlesErrorListener(this));
        request.prepare();
        RequestManager.add(request);
    }

    /**
     * position indexes the articles list, and out-of-range values are ignored. The sequence's user
     * is copied onto the article, so the detail screen receives the author together with the
     * article and group.
     */
    protected final void openArticle(int position) {

        if ((position < sequence.getArticles().size()) && (position >= 0)) {
            BeautifyAricleObject obj = sequence.getArticles().get(position);
            obj.setUser(sequence.getUserInfoObject());

            BeautifyListItemObject listItem = new BeautifyListItemObject();
            listItem.setArticle(obj);
            listItem.setGroup(sequence.getGroup());

            ActivityNavigator.toArticleDetail(BeautifySequenceActivity.this, listItem);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * A null or empty picture list opens nothing.
     */
    protected final void showPictures(ArrayList<PicObject> pics, int position) {
        if (pics != null && pics.size() > 0) {
            ActivityNavigator.toPictures(BeautifySequenceActivity.this, pics, position);
        }
    }

    /**
     * The list is set to row 0 right away, and a runnable is also posted to run after the list's
     * pending layout work.
     */
    private void scrollToTop() {
        if (contentList != null) {
            contentList.setSelection(0);
            contentList.post(new ScrollTopRunnable(this));
        }
    }

    /**
     * Title, summary and picture come from the first article and its first photo; with no articles
     * all three stay empty strings.
     */
    public final void share() {
        if (sequence != null) {
            ArrayList<BeautifyAricleObject> articleList = sequence.getArticles();
            String content = "";
            String picPath = "";
            String group_title = "";
            if (articleList != null && articleList.size() > 0) {
                BeautifyAricleObject article = articleList.get(0);
                content = article.getSummery();
                group_title = article.getTitle();
                ArrayList<PicObject> picPathList = article.getPhotoes();
                if (picPathList != null && !picPathList.isEmpty()) {
                    picPath = picPathList.get(0).getUrl();
                }
            }

            String shareSummary = content;
            // A summary longer than 60 by AppUtils.getWeightedLength is cut to its first 60
            // characters.
            if (AppUtils.getWeightedLength((CharSequence) content) > 60) {
                shareSummary = content.substring(0, 60);
            }
            ShareHelper shareHelper = new ShareHelper(this);
            shareHelper.setShareContent(group_title, shareSummary, sequence.getGroup().getGid(), sequence.getGroup().getGid(), picPath, 1);
            shareHelper.share();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code 2001 from a started activity scrolls the list back to the top.
        if (resultCode == 2001) {
            scrollToTop();
        }
    }

}
