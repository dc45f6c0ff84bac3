/*
 * Builds LoginAcitivity directly with a KEY_LOGIN_TYPE extra and reads the fragment placed in its
 * container: type 0 gives LoginFragment and type 1 gives QuickLoginFragment. On the type-0 screen,
 * the WeChat button opens a platform dialog whose close button dismisses it. No backend is started
 * for these tests.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.fragments.LoginFragment;
import com.velderex.beauteous.fragments.QuickLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older login screen: third-party login by default, phone login for KEY_LOGIN_TYPE 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
public class LoginAcitivityTest {

    private static Fragment shown(int loginType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAcitivity.class)
                .putExtra("KEY_LOGIN_TYPE", loginType);
        // A full setup() runs the activity through its start, so findFragmentById finds the
        // fragment and its view exists.
        LoginAcitivity screen = Robolectric.buildActivity(LoginAcitivity.class, intent).setup().get();
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsTheLoginItsTypeAsksFor() {
        assertTrue(shown(0) instanceof LoginFragment);
        assertTrue(shown(1) instanceof QuickLoginFragment);
    }

    @Test
    public void theWeChatButtonOffersTheThirdPartyLoginsAndItsCloseDismissesThem() throws Exception {
        ImageView wechat = shown(0).getView().findViewById(R.id.login_wechat_btn);
        // Requiring both shown and a drawable means the button is on screen with its icon loaded,
        // not merely present in the layout.
        assertTrue(wechat.isShown() && wechat.getDrawable() != null);
        Taps.tap(wechat);
        // The dialog the tap opened is the latest one Robolectric recorded.
        Dialog platforms = ShadowDialog.getLatestDialog();
        ImageView close = platforms.findViewById(R.id.share_cancel);
        assertTrue(close.isShown() && close.getDrawable() != null);
        Taps.tap(close);
        assertFalse(platforms.isShowing());
    }
}
