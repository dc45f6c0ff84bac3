/*
 * Single-line text editing screen. The title and starting value come from the KEY_TITLE_NAME and
 * KEY_DEFAULT_VALUE extras, and the layout's normal section is shown while its introduce section
 * is hidden. The delete, back and save buttons are each handed to a separate listener class that
 * receives this activity.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class SingleLineInputActivity extends BaseActivity {

    // ui
    EditText inputView;

    String titleName;

    String defaultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 标题参数
        titleName = getIntent().getStringExtra("KEY_TITLE_NAME");
        // 初始默认值
        defaultValue = getIntent().getStringExtra("KEY_DEFAULT_VALUE");

        // 初始化界面
        setContentView(R.layout.activity_single_line_input);
        // The shared layout holds two sections; only layout_normal is used here.
        findViewById(R.id.layout_introduce).setVisibility(View.GONE);
        findViewById(R.id.layout_normal).setVisibility(View.VISIBLE);

        inputView = (EditText) findViewById(R.id.nick_name);
        inputView.setText(defaultValue);
        ((TextView) findViewById(R.id.title_bar_title)).setText(titleName);

        findViewById(R.id.delete_btn).setOnClickListener(new SingleLineDeleteClickListener(this));
        findViewById(R.id.image_back_btn).setOnClickListener(new SingleLineBackClickListener(this));
        findViewById(R.id.image_save_btn).setOnClickListener(new SingleLineSaveClickListener(this));
    }

    protected final void clearInput() {
        // Guards against a call before onCreate has bound inputView.
        if (inputView != null) {
            inputView.setText("");
        }
    }
}
