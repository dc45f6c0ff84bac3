/*
 * Starts the article-posting flow by placing either a project-selection fragment or a record
 * fragment into one content frame, based on the draft passed in the intent. On first creation
 * onCreate reads the flags and the draft, finds or creates both fragments, and gives each the same
 * argument bundle. It then picks which fragment to show from the article type and the draft type.
 * When the activity is recreated with saved state, onCreate sets up no fragments itself.
 * onBackPressed passes the back press to the first managed fragment while the back stack is empty,
 * and otherwise lets the platform pop the stack.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.fragments.ArticleDraftFragment;
import com.velderex.beauteous.fragments.NewProjectFragment;
import com.velderex.beauteous.fragments.NewRecordFragment;
import com.qiyukf.unicorn.R;

import java.util.List;

public class PostArticleActivity extends BaseActivity {
    private boolean needOpenArticle = false;
    private boolean isFromMine = false;
    private boolean isFromDraft = false;
    private int articleType;
    private ArticleDraftInfo articleDraft;
    private boolean isRecordDraft = false;// 草稿类型为2或3时打开记录页面

    private int addedToBackFlag;//0:没有，1，有

    NewProjectFragment projectFragment;
    NewRecordFragment recordFragment;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_container);

        Intent intent = getIntent();
        if(intent == null){
            return;
        }

        fragmentManager = getSupportFragmentManager();
        // Fragments are set up only on first creation; on recreation the fragment manager restores
        // the ones it already holds.
        if(savedInstanceState == null){

            needOpenArticle = intent.getBooleanExtra("KEY_NEED_OPEN_ARTICLE", false);
            isFromMine = intent.getBooleanExtra("KEY_IS_FROM_MINE", false);
            isFromDraft = intent.getBooleanExtra("KEY_IS_FROM_DRAFT", false);
            // The draft extra is required, because its type and draft type are read right away.
            articleDraft = (ArticleDraftInfo) intent.getSerializableExtra("KEY_ARTICLE_DRAFT");

            articleType = articleDraft.getArticleType();
            isRecordDraft = (articleDraft.getDraftType() == 3 || articleDraft.getDraftType() ==2);


            String tag = NewProjectFragment.getFragmentTag();
            projectFragment = (NewProjectFragment) fragmentManager.findFragmentByTag(tag);
            // Each fragment is reused if one with its tag already exists and is created only when
            // none is found.
            if(projectFragment == null){
                projectFragment = new NewProjectFragment();
            }

            String tag2 = NewRecordFragment.getFragmentTag();
            recordFragment = (NewRecordFragment) fragmentManager.findFragmentByTag(tag2);
            if(recordFragment == null){
                recordFragment = new NewRecordFragment();
            }

            // Both fragments receive this one bundle object, holding the draft and the two flags
            // from the intent.
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ARTICLE_DRAFT", articleDraft);
            bundle.putBoolean("KEY_NEED_OPEN_ARTICLE", needOpenArticle);
            bundle.putBoolean("KEY_IS_FROM_MINE", isFromMine);

            // Arguments are set only when a fragment has none, so a reused fragment keeps the ones
            // it already had.
            if(projectFragment.getArguments() == null) {
                projectFragment.setArguments(bundle);
            }

            if(recordFragment.getArguments() == null) {
                recordFragment.setArguments(bundle);
            }


            // Type 1 picks a fragment from the draft flags, type 2 adds no fragment, and type 3
            // always opens the record page.
            switch (articleType){
                case 1:

                    if(isFromDraft) { // 文章草稿
                        // 先进入项目页面,再跳到记录页面
                        // 选择项目页面
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        String fragTag = NewProjectFragment.getFragmentTag();
                        ft.replace(R.id.frame_content, projectFragment, fragTag)
                                .commitAllowingStateLoss();

                        // 记录页面
                        FragmentTransaction ft2 = fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left, R.anim.slide_out_right );

                        String fragTag2 = NewRecordFragment.getFragmentTag();
                        // Only this path adds to the back stack, so pressing back on the record
                        // page slides back to the project page under the reverse animations.
                        ft2.replace(R.id.frame_content, recordFragment, fragTag2).addToBackStack(null)
                                .commitAllowingStateLoss();

                    }else if(!isRecordDraft){
                        // 初次打开选择项目页面
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        String fragTag = NewProjectFragment.getFragmentTag();
                        ft.replace(R.id.frame_content, projectFragment, fragTag)
                                .commitAllowingStateLoss();
                    }else{
                        // 记录页面
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        String fragTag = NewRecordFragment.getFragmentTag();
                        ft.replace(R.id.frame_content, recordFragment, fragTag)
                                .commitAllowingStateLoss();
                    }
                    break;
                // Type 2 leaves the content frame empty.
                case 2:
                    break;
                case 3:	// 直接到填写记录的页面
                    // 记录页面
                    FragmentTransaction  ft2 = fragmentManager.beginTransaction();
                    String fragTag2 = NewRecordFragment.getFragmentTag();
                    ft2.replace(R.id.frame_content, recordFragment, fragTag2)
                            .commitAllowingStateLoss();
                    break;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        addedToBackFlag = savedInstanceState.getInt("HadAddToBack");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("HadAddToBack", addedToBackFlag);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, the first managed fragment is cast to ArticleDraftFragment and
        // handles back itself, for example to save or discard the draft.
        if(fragmentManager.getBackStackEntryCount() == 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if(fragments.size() > 0){
                ArticleDraftFragment frag = (ArticleDraftFragment) fragments.get(0);
                frag.onBackPressed();
                return;
            }
        }
        // When there is a back stack entry, such as the record page opened over a draft, the
        // default behaviour pops it.
        super.onBackPressed();
    }

}
