/*
 * Runs a third-party login or share chosen by the integer "type" extra, with no layout of its own.
 * onCreate first checks that the target app is installed through checkAppInstalled, then copies
 * the static pendingCallback into SocialAuthHelper and starts the matching helper call. For WeChat
 * and Weibo shares that carry an "imgUrl", loadImageAndShare fetches the image with Fresco before
 * sharing. The activity finishes right away after QQ shares and WeChat flows. In the other flows
 * it stays open until onActivityResult, the image callbacks or onResume's Weibo-failure check
 * closes it.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velderex.beauteous.auth.AuthCallback;
import com.velderex.beauteous.auth.SocialAuthHelper;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;
import com.tencent.connect.auth.TencentEx;

public class MDLShareActivity extends BaseActivity {

    /**
     * Static so the caller can set it before starting the activity. It is cleared after an error
     * is reported so the same callback is not notified twice.
     */
    public static AuthCallback pendingCallback;

    protected int shareType = 0;

    private SocialAuthHelper shareHelper;

    /**
     * Maps a share type to its app package: 0, 3 and 7 map to the QQ package, 1 and 5 to Weibo,
     * and 2, 4 and 6 to WeChat. If that app is missing, it reports onError with the code from the
     * comment below plus a localized message, and returns false so onCreate finishes.
     */
    public boolean checkAppInstalled(int shareType) {

        String packageName = "";

        switch (shareType) {
            case 0:
            case 3:
            case 7:
                packageName =  "com.tencent.mobileqq";
                break;
            case 1:
            case 5:
                packageName = "com.sina.weibo";
                break;
            case 2:
            case 4:
            case 6:
                packageName = "com.tencent.mm";
                break;
        }

        if(SystemUtils2.isAppInstalled(this, packageName)) {
            return true;
        }else {
            // error codes: 0 = QQ, 1 = WeChat, 2 = Weibo
            switch (shareType) {
                case 0:
                case 3:
                case 7:
                    if(pendingCallback != null) {
                        pendingCallback.onError(0, getResources().getString(R.string.txt_uninstall_qq));
                    }
                    pendingCallback = null;
                    break;
                case 1:
                case 5:
                    if(pendingCallback != null) {
                        pendingCallback.onError(2, getResources().getString(R.string.txt_uninstall_weibo));
                    }
                    pendingCallback = null;
                    break;
                case 2:
                case 4:
                case 6:
                    if(pendingCallback != null) {
                        pendingCallback.onError(1, getResources().getString(R.string.txt_uninstall_wechat));
                    }
                    pendingCallback = null;
                    break;
            }
            return false;
        }
    }

    /**
     * Type 5 is the only Weibo share, so every other type takes the WeChat path.
     */
    protected void loadImageAndShare(final Bundle bundle, final int type) {

        // 2 = Weibo, 1 = WeChat
        final int mode;
        if (type == 5) {
            mode = 2;
        } else {
            mode = 1;
        }

        // With nothing to share, the callback gets an error with a null message and the activity
        // closes, since no later callback would close it.
        if (bundle == null || bundle.isEmpty()) {
            if (pendingCallback != null) {
                pendingCallback.onError(mode, null);
            }
            pendingCallback = null;
            finish();
            return;
        }

        String imgUrl = bundle.getString("imgUrl");
        Uri uri = null;
        // If the URL cannot be parsed, the method returns before the loading dialog appears, and
        // the activity stays open.
        try {
            uri = Uri.parse(imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showLoadingDialog();

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = ImageDecodeOptions.newBuilder();
        // Asks for a still preview frame, so an animated source still yields a single bitmap for
        // the share.
        imageDecodeOptionsBuilder.setDecodePreviewFrame(true);
        builder.setImageDecodeOptions(imageDecodeOptionsBuilder.build());
        ImageRequest imageRequest = builder.build();
        DataSource<CloseableReference<CloseableImage>> request = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);

        // Callbacks run on the UI-thread executor, so they can dismiss the dialog and finish the
        // activity directly.
        request.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

            // A failed download still shares, only without an image. WeChat finishes here, while
            // Weibo leaves closing to onActivityResult or onResume.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                dismissLoadingDialog();
                String msg = "onFailureImpl : " + dataSource.getFailureCause();
                if (mode == 2) {
                    shareHelper.shareToWeibo(bundle, null);
                } else {
                    shareHelper.shareToWeChat(type, bundle, null);

                    MDLShareActivity.this.finish();
                }
            }

            // Both bitmap branches share the decoded bitmap, then close the image after the share
            // call returns. For example, a 640×480 decode is passed as-is to shareToWeibo when
            // mode is 2, or to shareToWeChat otherwise.
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                dismissLoadingDialog();
                CloseableReference<CloseableImage> ref = dataSource.getResult();
                CloseableImage im = ref.get();
                if (im instanceof CloseableBitmap) {
                    Bitmap bitmap = ((CloseableBitmap) im).getUnderlyingBitmap();
                    String msg = "onNewResultImpl bitmap width : " + bitmap.getWidth() + " , height : " + bitmap.getHeight();
                    try {
                        if (mode == 2) {
                            shareHelper.shareToWeibo(bundle, bitmap);
                        } else {
                            shareHelper.shareToWeChat(type, bundle, bitmap);

                            MDLShareActivity.this.finish();
                        }
                    } finally {
                        im.close();
                    }
                } else if (im instanceof CloseableStaticBitmap) {
                    CloseableStaticBitmap closeableBitmap = (CloseableStaticBitmap) im;
                    String msg = "onNewResultImpl closeableBitmap width : " + closeableBitmap.getWidth()
                            + " , height : " + closeableBitmap.getHeight();
                    try {
                        Bitmap bitmap = (Bitmap) closeableBitmap.getUnderlyingBitmap();
                        if (mode == 2) {
                            shareHelper.shareToWeibo(bundle, bitmap);
                        } else {
                            shareHelper.shareToWeChat(type, bundle, bitmap);

                            MDLShareActivity.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mode == 2) {
                            shareHelper.shareToWeibo(bundle, null);
                        } else {
                            shareHelper.shareToWeChat(type, bundle, null);

                            MDLShareActivity.this.finish();
                        }
                    }
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String msg = "onActivityResult : " + requestCode;
        if (requestCode == 11101) {
            // QQ登录授权 返回
            TencentEx.onActivityResultData(requestCode, resultCode, data, shareHelper.qqListener);
        } else if (requestCode == 32973){
            // 微博授权 返回
            if (SocialAuthHelper.ssoHandler != null) {
                SocialAuthHelper.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                SocialAuthHelper.ssoHandler = null;
            }
        }
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The transition override follows super, so it applies to the finish that super triggers.
        super.onBackPressed();

        MDLShareActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareType = getIntent().getIntExtra("type", -1);
        shareHelper = new SocialAuthHelper(this);

        // The flow starts only on a fresh launch, so a recreated instance does not repeat the
        // login or share.
        if (savedInstanceState == null) {

            if (!checkAppInstalled(shareType)) {
                MDLShareActivity.this.finish();
                return;
            }

            // The helper reads its own static copy of the callback, so it must be set before any
            // helper call below.
            if(pendingCallback != null) {
                SocialAuthHelper.pendingCallback = pendingCallback;
            }

            switch (shareType) {

                // The QQ login and Weibo SSO cases do not finish here, because their results
                // arrive later through onActivityResult.
                case 0:

                    shareHelper.loginQQ();

                    break;

                case 1:

                    shareHelper.initSsoHandler();

                    break;

                case 2:

                    shareHelper.loginWeChat();
                    MDLShareActivity.this.finish();

                    break;

                case 3:

                    shareHelper.shareToQQ2(getIntent().getBundleExtra("sharebundle"));
                    MDLShareActivity.this.finish();

                    break;

                case 7:

                    shareHelper.shareToQzone2(getIntent().getBundleExtra("sharebundle"));
                    MDLShareActivity.this.finish();

                    break;

                // With an image URL, the method returns and the activity stays open while the
                // image loads. The download callbacks then share and finish.
                case 4:
                case 6:
                    String url = getIntent().getBundleExtra("sharebundle").getString("imgUrl");
                    if (!TextUtils.isEmpty(url)) {
                        loadImageAndShare(getIntent().getBundleExtra("sharebundle"), shareType);
                        return;
                    } else {
                        shareHelper.shareToWeChat(shareType, getIntent().getBundleExtra("sharebundle"), null);
                        MDLShareActivity.this.finish();
                    }


                    break;

                // The text-only Weibo share does not finish here. onResume or onActivityResult
                // closes the activity.
                case 5:
                    String imageUrl = getIntent().getBundleExtra("sharebundle").getString("imgUrl");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImageAndShare(getIntent().getBundleExtra("sharebundle"), shareType);
                        return;
                    } else {
                        shareHelper.shareToWeibo(getIntent().getBundleExtra("sharebundle"), null);
                    }


                    break;

                // Unknown types, such as the default -1 when the extra is missing, just close the
                // activity.
                default:

                    MDLShareActivity.this.finish();

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a failed Weibo share closes the activity, which otherwise has nothing
        // visible to show.
        if (shareHelper != null && shareHelper.isWeiboFailed()) {
            finish();
        }
    }
}
