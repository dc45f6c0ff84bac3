/*
 * Shows a user's full LiveFragment2 feed. The title comes from a string resource, and the user is
 * read as a Serializable extra under userInfoObject_key. The fragment is created from that user's
 * id and added into R.id.container.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragment.LiveFragment2;

public class SeeWholeLiveActivity extends BaseActivity {

    private Context context;
    // ui
    private ImageView backButton;
    private TextView titleView;
    // variant
    private UserInfoObject user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化界面
        setContentView(R.layout.activity_see_whole_live);
        context = this;
        // 左上角返回按钮
        backButton = (ImageView) findViewById(R.id.image_back_btn);
        backButton.setOnClickListener(new WholeLiveBackClickListener(this));
        titleView = (TextView) findViewById(R.id.title_bar_title);
        String title = context.getResources().getString(R.string.myPage_see_whole_live_title);
        titleView.setText(title);
        // intent
        if (getIntent() != null) {
            // Callers must supply a UserInfoObject under userInfoObject_key, since
            // user.getUserid() is called right after.
            user = (UserInfoObject) getIntent().getSerializableExtra("userInfoObject_key");
        }
        // 展示视图
        LiveFragment2 fragment = LiveFragment2.forUser(user.getUserid());
        // Registered under getFragmentTag(), so FragmentManager.findFragmentByTag can locate it.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }
}
