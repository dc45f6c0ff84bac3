/*
 * Hosts one MyBeautifyMainFragment and applies update events to it when the screen returns to the
 * front. The updateListener is registered with ListenerRegistry in onCreate. It only records what
 * happened, in needsRefresh and pendingIds. onResume then either scrolls the fragment to the top
 * or removes the recorded ids from it. The listener is removed again on back press and in
 * onDestroy.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.fragments.MyBeautifyMainFragment;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class MyBeautifyActivity extends BaseActivity {

    MyBeautifyMainFragment mainFragment;
    /**
     * Starts true, so the first onResume after creation scrolls the fragment to the top.
     */
    boolean needsRefresh = true;
    ArrayList<Long> pendingIds = new ArrayList<Long>();

    /**
     * 接收更新事件的监听器
     */
    ListenerRegistry.Listener updateListener = new ListenerRegistry.Listener() {
        @Override
        public void onTimed(int type, int index, long value) {
            // Types 0 and 2 both ask for a scroll to top, and type 1 queues the id carried in
            // value. Any other type, and the index argument, are ignored.
            switch (type) {
                case 0:
                    needsRefresh = true;
                    break;
                case 1:
                    //记下id，回到页面时再处理
                    // Ids accumulate, duplicates included, until an onResume removes them.
                    pendingIds.add(value);
                    break;
                case 2:
                    needsRefresh = true;
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so events are no longer recorded once the user leaves
        // this screen.
        ListenerRegistry.removeTimedListener(updateListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListenerRegistry.addTimedListener(updateListener);
        getIntent().getIntExtra("KEY_TYPE", 1);
        setContentView(R.layout.activity_my_beautify);

        //设置标题
        ItemViewHolder topBarHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        topBarHolder.showLeftIcon(R.drawable.btn_back_selector);
        topBarHolder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        topBarHolder.showHeaderText(getIntent().getStringExtra("titleBar_title_key"));

        FragmentManager m = getSupportFragmentManager();
        MyBeautifyMainFragment.getFragmentTag();
        String tag = "com.velderex.beauteous.fragments.MyBeautifyMainFragment";
        // A fragment already registered under the tag is reused, so a recreated activity does not
        // build a second one. Only a newly built fragment gets the title argument.
        Fragment baseFragment  = m.findFragmentByTag(tag);
        if (null == baseFragment) {
            mainFragment = new MyBeautifyMainFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleBar_title_key", getIntent().getStringExtra("titleBar_title_key"));
            mainFragment.setArguments(bundle);
        } else {
            mainFragment = (MyBeautifyMainFragment) baseFragment;
        }


        // commitAllowingStateLoss lets the replace go through even after the state has been saved;
        // the change is then not part of the saved state.
        m.beginTransaction().replace(R.id.root_framelayout, mainFragment, tag).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeTimedListener(updateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyBeautifyMainFragment fragment = mainFragment;
        if (null != fragment) {
            // needsRefresh wins over pendingIds. If both are set, this resume only scrolls to the
            // top and the ids wait for the next resume, where needsRefresh is false. For example,
            // events 1 then 0 make the first resume scroll and the second resume remove the id.
            if (needsRefresh) {
                fragment.scrollToTop();
                needsRefresh = false;
            } else if (!pendingIds.isEmpty()) {
                fragment.removeArticles(pendingIds);
                pendingIds.clear();
            }
        }
    }
}
