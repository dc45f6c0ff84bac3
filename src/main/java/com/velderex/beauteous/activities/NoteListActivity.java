/*
 * Hosts a list screen of notes or products whose content, header title and send button depend on
 * an integer origin code read from the launching intent. onCreate reads the topic, label and user
 * extras, loading the user locally when none is passed, and picks the header texts for that code.
 * It then installs a NoteListFragment or a ProductListFragment in the container. startPublish maps
 * the same code to a publishing launch. Any state left in pendingAction and selectedIds is applied
 * to the fragment on the next onResume and then reset, while an EventCenter listener stays
 * registered from onCreate until onDestroy.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.ActivityListener;
import com.velderex.beauteous.controllers.EventCenter;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controllers.PublishLauncher;
import com.velderex.beauteous.controllers.UserInfoLoader;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.fragments.ContentFragment;
import com.velderex.beauteous.fragments.NoteListFragment;
import com.velderex.beauteous.fragments.ProductListFragment;

import java.util.ArrayList;

public class NoteListActivity extends BaseActivity {

    private Context context;
    /**
     * Origin code that drives the header texts and fragment choice in onCreate and the publish
     * target in startPublish; 4 is the default both here and when the intent extra is missing.
     */
    public int fromWhere = 4;
    ContentFragment contentFragment;
    private UserInfoObject userInfo;
    long topicId;
    long labelId;
    boolean showSendNote;

    /**
     * -1 means nothing is pending; onResume handles 0 to 3 and resets the value to -1 after each
     * of them, while any other value stays pending.
     */
    int pendingAction = -1;
    /**
     * Ids handed to the current fragment by onResume for actions 1 and 3; only action 1 empties
     * the list afterwards.
     */
    ArrayList<Long> selectedIds = new ArrayList<Long>();
    /**
     * Built with the activity so the same instance is registered in onCreate and passed to
     * unregister in onDestroy.
     */
    ActivityListener listener = new NoteActivityListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_note);
        context = this;
        EventCenter.register(listener);
        HeaderBar headBar = new HeaderBar(findViewById(R.id.relative_header_bar));
        Intent intent = getIntent();
        topicId = intent.getLongExtra("key_article_topic_id", 0);
        labelId = intent.getLongExtra("key_article_label_id", 0);
        userInfo = (UserInfoObject) intent.getSerializableExtra("key_userInfoObject");
        // With no user in the intent, the stored user is loaded so the fragments below always get
        // a user object.
        if (userInfo == null) {
            userInfo = new UserInfoLoader(context).load();
        }
        // Defaults to true; the switch below turns it off for codes 10 and 30.
        showSendNote = intent.getBooleanExtra("KEY_IS_SHOW_SEND_NOTE", true);
        fromWhere = intent.getIntExtra("key_type_from_where", 4);
        String opreationTitle = intent.getStringExtra("operation_label_title");
        String notenotTitle = getString(R.string.discuss_send_note);
        // Example: code 5 sets the title to the "my question" string and the button to "send
        // question"; codes 12 and 13 only change the button text and keep the title from the
        // intent extra.
        switch (fromWhere) {
            case 4:
                opreationTitle = context.getResources().getString(R.string.mine_tab_my_note);
                break;
            case 5:
                opreationTitle = context.getResources().getString(R.string.myPage_my_question);
                notenotTitle = context.getString(R.string.post_article_send_question);
                break;
            case 12:
                notenotTitle = context.getString(R.string.post_article_send_beautify);
                break;
            case 13:
                notenotTitle = context.getString(R.string.post_article_send_question);
                break;
            // There is no break here, so code 30 runs into case 10 and both codes hide the send
            // button.
            case 30:
                showSendNote = false;
            case 10:
                showSendNote = false;
                break;
            default:
                break;
        }
        headBar.reset();
        headBar.showRightButton();
        headBar.setTitle(opreationTitle);
        headBar.showBackButton();
        headBar.showTitleBar();
        headBar.setBackIcon(R.drawable.btn_back_selector);
        headBar.setBackListener(new HeaderBackListener(this));
        headBar.clearRightButton();
        if (showSendNote) {
            headBar.showRightText();
            headBar.setRightText(notenotTitle);
            headBar.setRightListener(new HeaderSendListener(this));
        } else {
            headBar.hideRightText();
        }
        headBar.setBackListener(new HeaderExtraListener(this));
        Bundle bundle = new Bundle();
        // Fragment per code: 4 gets user and type, 30 a ProductListFragment with no arguments, 14
        // the label id, 32 and 33 user, type and label id, and every other code goes through
        // newInstance with the topic id.
        if (fromWhere == 4) {
            bundle.putSerializable("key_userInfoObject", userInfo);
            bundle.putInt("request_type_key", fromWhere);
            contentFragment = new NoteListFragment();
            contentFragment.setArguments(bundle);
        } else if (fromWhere == 30) {
            contentFragment = new ProductListFragment();
        } else if (fromWhere == 14) {
            bundle.putSerializable("key_article_label_id", labelId);
            bundle.putInt("request_type_key", 14);
            contentFragment = new NoteListFragment();
            contentFragment.setArguments(bundle);
        } else if (fromWhere == 33 || fromWhere == 32) {
            bundle.putSerializable("key_userInfoObject", userInfo);
            bundle.putInt("request_type_key", fromWhere);
            bundle.putLong("key_article_label_id", getIntent()
                    .getLongExtra("key_article_label_id", 0));
            contentFragment = new NoteListFragment();
            contentFragment.setArguments(bundle);
        } else {
            contentFragment = NoteListFragment.newInstance(topicId, fromWhere);
        }
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of it not being restored if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, contentFragment, contentFragment.getFragmentTag()).commitAllowingStateLoss();
    }

    /**
     * Codes 5 and 13 share the question launch. Code 10 builds a fresh draft and sets its topic
     * only when topicId is non-zero. All other codes, including 14, 30, 32 and 33, launch nothing.
     */
    protected final void startPublish() {
        switch (fromWhere) {
            case 4:
                PublishLauncher.launch(this, 0L, 3);
                break;
            case 5:
            case 13:
                PublishLauncher.launch(this, 0L, 2);
                break;
            case 10:
                ArticleDraftInfo draft = new ArticleDraftInfo();
                if (topicId != 0) {
                    draft.setTopicid(topicId);
                }
                draft.setDraftType(0);
                draft.setArticleType(3);
                PublishLauncher.launch(this, null, draft, 0);
                break;
            case 12:
                PublishLauncher.launch(this, 0L, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Actions 0 and 2 reload the list. Action 1 passes the selection to either fragment type
        // and then clears it. Action 3 passes the selection only to a product list and keeps the
        // list.
        if (pendingAction != -1) {
            switch (pendingAction) {
                case 0:
                case 2:
                    if (contentFragment instanceof NoteListFragment) {
                        ((NoteListFragment) contentFragment).reloadData();
                    } else if (contentFragment instanceof ProductListFragment) {
                        ((ProductListFragment) contentFragment).reloadData();
                    }
                    pendingAction = -1;
                    break;
                case 1:
                    if (contentFragment instanceof NoteListFragment) {
                        ((NoteListFragment) contentFragment).setSelectedIds(selectedIds);

                    } else if (contentFragment instanceof ProductListFragment) {
                        ((ProductListFragment) contentFragment).setSelectedIds(selectedIds);
                    }
                    selectedIds.clear();
                    pendingAction = -1;
                    break;
                case 3:
                    if (contentFragment instanceof ProductListFragment) {
                        ((ProductListFragment) contentFragment).setSelectedIds(selectedIds);
                    }
                    pendingAction = -1;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so events stop reaching an activity that is being
        // torn down.
        EventCenter.unregister(listener);
        super.onDestroy();
    }
}
