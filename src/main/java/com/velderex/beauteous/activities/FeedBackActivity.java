/*
 * Opens an article group and closes itself at once. The group ID comes from the private MDL_config
 * preferences under KEY_FEEDBACK_GID, with a built-in default used when the key is unset.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.velderex.beauteous.controllers.SNSForwardController;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences(
                "MDL_config", Context.MODE_PRIVATE);
        long gid = preferences.getLong("KEY_FEEDBACK_GID",
                565124L);
        SNSForwardController.toArticleGroupDetails(this, gid);
        finish();
    };
}
