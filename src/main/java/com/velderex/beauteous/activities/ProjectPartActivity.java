/*
 * Hosts a LiveFragment2 filtered to one project part. onCreate sets up the back button, puts the
 * KEY_PROJECT_PART_TITLE extra into the title bar and reads the part id. It then adds the fragment
 * into R.id.container under the fragment's own tag.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.fragment.LiveFragment2;

public class ProjectPartActivity extends BaseActivity {
    // ui
    private ImageView backButton;
    private TextView titleView;
    /**
     * Stays 0 when the intent has no key_project_partId extra, and that 0 is still passed to the
     * fragment.
     */
    private long partId;
    // 返回按钮点击事件
    private View.OnClickListener backClickListener = new ProjectPartBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化界面
        setContentView(R.layout.activity_projects_part);
        // 左上角返回按钮
        backButton = (ImageView) findViewById(R.id.image_back_btn);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        // intent
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("KEY_PROJECT_PART_TITLE");
            titleView.setText(title);
            Bundle bundle = intent.getExtras();
            partId = bundle.getLong("key_project_partId", 0L);
        }
        // 展示视图
        LiveFragment2 fragment = LiveFragment2.forProjectPart(partId, false);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of the transaction not being part of that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }
}
