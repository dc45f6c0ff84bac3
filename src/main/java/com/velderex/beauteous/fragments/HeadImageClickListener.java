/*
 * Handles taps on a user's avatar on a normal user home page. On the user's own page it opens the
 * avatar picker, or shows an uploading tip while the controller is busy. On anyone else's page it
 * opens the image viewer on the original-size head image. Taps on a view faded below 0.5 alpha are
 * ignored.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;

class HeadImageClickListener extends SafeClickListener {
    final NormalUserHomePageFragment hostFragment;

    HeadImageClickListener(NormalUserHomePageFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        // A faded view counts as inactive: an alpha of 0.3, for example, returns at once.
        float alpha = v.getAlpha();
        if (alpha < 0.5f) {
            return;
        }
        NormalUserHomePageFragment fragment = hostFragment;
        if (fragment.homePageController.isOwnPage()) {
            if (!fragment.homePageController.isBusy()) {
                AppHelper.showAvatarPicker(fragment.mActivity, new AvatarPickListener(fragment));
                return;
            }
            fragment.showTip(R.string.avatar_uploading_tip);
            return;
        }
        UserInfoObject userInfoObject = fragment.homePageController.getUserInfo();
        // The viewer takes a list of pictures, so the single avatar URL is wrapped in a one-item
        // list and opened at index 0.
        ArrayList<PicObject> pics = new ArrayList<PicObject>();
        PicObject pic = new PicObject();
        pic.setUrl(userInfoObject.getOriginHeadUrl());
        pics.add(pic);
        BaseForwardController.toShowImages(fragment.mActivity, pics, 0, false);
    }


}
