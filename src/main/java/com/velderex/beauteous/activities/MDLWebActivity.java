/*
 * Hosts a MeidailaWebFragment inside a custom header bar, and restyles that header from the
 * fragment's callbacks. The fragment's WebCallback decides which right-hand control is shown: the
 * share button, the search icon, or neither after resetHeaderStyle. On a product page it switches
 * the header to a colored style, and it returns a payment order id to the caller. The back and
 * close buttons and the system back key all go through the fragment before the activity finishes
 * with a slide animation.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.fragments.MeidailaWebFragment;
import com.velderex.beauteous.fragments.WebBaseFragment;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class MDLWebActivity extends BaseActivity {

    /**
     * Fills the title only while it is still empty, so a title already set through
     * webViewListener.onTitleChanged is not overwritten.
     */
    WebBaseFragment.TitleListener titleListener = new WebBaseFragment.TitleListener() {
        @Override
        public void onTitleChanged(String title) {
            if (titleText != null && TextUtils.isEmpty(titleText.getText().toString())) {
                titleText.setText(title);
            }
        }
    };

    MeidailaWebFragment.WebCallback webViewListener = new MeidailaWebFragment.WebCallback() {

        // Replaces the search icon with the share button. Its click builds a share controller by
        // reflection, hands it the page data through getBundle, then opens its dialog with an
        // empty string. Any reflection failure is only printed, so the click does nothing.
        @Override
        public void onShare(final long productId, final String title, final String content, final String url) {
            super.onShare(productId, title, content, url);

            rightIconView.setVisibility(View.INVISIBLE);
            rightIconView.setOnClickListener(null);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    Activity act = MDLWebActivity.this.getActivity();

                    // the share controller is loaded by reflection
                    try {
                        Class<?> controllerClass = Class.forName("com.velderex.beauteous.controllers.MDLShareController");
                        Constructor<?> cons = controllerClass.getConstructor(Context.class);
                        Object controller = cons.newInstance(act);
                        Method m = controllerClass.getMethod("getBundle", long.class, String.class, String.class, String.class);
                        m.invoke(controller, productId, title, content, url);
                        m = controllerClass.getMethod("showShareDialog", String.class);
                        m.invoke(controller, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onTitleChanged(String title) {
            if (titleText != null) {
                titleText.setText(title);
            }
        }

        @Override
        public void onSearchEnabled(final String keyword) {
            super.onSearchEnabled(keyword);

            if (shareButton != null) {
                shareButton.setVisibility(View.INVISIBLE);
                shareButton.setOnClickListener(null);
            }

            if (rightIconView != null) {
                rightIconView.setVisibility(View.VISIBLE);
                rightIconView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {

                        AnalyticsHelper.trackEvent(MDLWebActivity.this.getActivity(), "item_search");
                        DeepLinkRouter.openSearchActivity(MDLWebActivity.this.getActivity(), keyword);
                    }
                });
            }
        }

        @Override
        public void onProductChanged(boolean isProductUrl, long productId) {

            super.onProductChanged(isProductUrl, productId);

            if (backButton != null) {
                shareButton.setImageResource(R.drawable.base_btn_share_selector_white);
                backButton.setImageResource(R.drawable.btn_white_back_selector);
                closeButton.setImageResource(R.drawable.base_btn_web_close_selector_white);
                headerBar.setBackgroundColor(getResources().getColor(R.color.color_ff9898));
                titleText.setTextColor(getResources().getColor(R.color.color_white));
                topLine.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onUrlChanged() {
            resetHeaderStyle();
        }

        @Override
        public void onPayResult(String orderId) {
            Intent i = new Intent();
            i.putExtra("PAY_RESULT_ORDER_ID", orderId);

            setResult(RESULT_OK, i);
            finish();
        }
    };

    MeidailaWebFragment webFragment;

    View headerBar;
    View topLine;
    View titleLayout;
    TextView titleText;

    ImageView closeButton;

    ImageView shareButton;
    View rightIconView;

    ImageView backButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For this request, success refreshes the page's login state and reloads it. Any other
        // result lets the fragment step back instead.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                if (webFragment != null) {
                    webFragment.syncLoginState();
                    webFragment.reload();
                }
            } else {
                if (webFragment != null) {
                    webFragment.onBackPressed();
                }
            }
        }


    }

    @Override
    public void onBackPressed() {

        if (webFragment != null) {

            // When the fragment does not finish the activity, the header is reset to its default
            // style and the close button is shown so the whole page can still be left in one tap.
            if (webFragment.onBackPressed()) {
                // fragment.onBackPressed() = true --> finish activity
                finishWithAnimation();
            } else {

                if (closeButton != null) {
                    resetHeaderStyle();
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            finishWithAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("MDLWebActivity.KEY_URL");
        setContentView(R.layout.activity_web);

        titleText = (TextView) findViewById(R.id.text_header_title);

        topLine = findViewById(R.id.topLine);
        titleLayout = findViewById(R.id.linear_title);
        rightIconView = findViewById(R.id.image_right_icon);
        shareButton = (ImageView) findViewById(R.id.image_share);
        backButton = (ImageView) findViewById(R.id.image_back_btn);
        headerBar = findViewById(R.id.relative_header_bar);
        closeButton = (ImageView) findViewById(R.id.image_close_btn);
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finishWithAnimation();
            }
        });
        resetHeaderStyle();

        findViewById(R.id.image_back_btn).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        // After recreation the fragment manager restores the fragment under this tag. The
        // listeners are fields of this instance and are not restored, so they are attached again
        // in both branches.
        webFragment = (MeidailaWebFragment) getSupportFragmentManager().findFragmentByTag("MDLWebFragment");
        if (webFragment == null) {
            MeidailaWebFragment f = new MeidailaWebFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            f.setArguments(args);

            webFragment = f;
            webFragment.setCallback(webViewListener);
            webFragment.setTitleListener(titleListener);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, webFragment, "MDLWebFragment")
                    .commitAllowingStateLoss();
        } else {
            webFragment.setCallback(webViewListener);
            webFragment.setTitleListener(titleListener);
        }

        adjustTitlePadding();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void finishWithAnimation() {
        // Any exit through this path reports RESULT_OK, including a plain close. The transition is
        // set after finish so it applies to this exit.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
    }

    protected void adjustTitlePadding() {

        if (titleText != null) {

            // Posted so it runs after layout, when the buttons have measured widths. The same sum
            // is used as padding on both sides, so the title stays centered. For example, with a
            // 48px back button and a 48px close button, the title gets 96px of padding on each
            // side.
            titleText.post(new Runnable() {
                @Override
                public void run() {

                    if (MDLWebActivity.this.isFinishing()) {
                        return;
                    }

                    int padding = 0;
                    padding += findViewById(R.id.image_back_btn).getMeasuredWidth();
                    padding += closeButton.getMeasuredWidth();

                    titleLayout.setPadding(padding, 0, padding, 0);
                }
            });
        }

    }

    /**
     * Default header style: white bar, black title, divider shown, and share and search controls
     * hidden without a click target. It runs on create, on every URL change, and on back
     * navigation inside the page.
     */
    protected void resetHeaderStyle() {
        shareButton.setVisibility(View.INVISIBLE);
        rightIconView.setOnClickListener(null);
        rightIconView.setVisibility(View.INVISIBLE);
        rightIconView.setOnClickListener(null);
        shareButton.setImageResource(R.drawable.base_btn_share_selector);
        backButton.setImageResource(R.drawable.btn_back_selector);
        closeButton.setImageResource(R.drawable.base_btn_web_close_selector);
        headerBar.setBackgroundColor(getResources().getColor(R.color.color_white));
        titleText.setTextColor(getResources().getColor(R.color.color_black));
        topLine.setVisibility(View.VISIBLE);
    }
}
