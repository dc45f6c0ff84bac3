package com.velderex.beauteous.loaders;

import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.presenter.UserHomePagePresenter;

/**
 * Loads a user's home page (the user passed under KEY_USER_INFO_OBJECT) for
 * UserHomePageActivityNew, as UserHomePagePresenter does for UserHomePageActivity.
 */
public class UserHomeLoader extends UserHomePagePresenter {

    public UserHomeLoader(Context context) {
        super(context);
    }

    public boolean parseIntent(Intent intent) {
        return readIntent(intent);
    }

    public void load() {
        loadUserHomePage();
    }
}
